/*
 * Shows Subcategory entries as grid cells, filters them by subcategory name, and on a tap opens
 * either a child-category screen or a link screen. shownSubcategories starts as the constructor's
 * list and is replaced by every published filter result. getCount, getItem and getView read only
 * that field, so the grid and its click targets always match what the filter last produced. Which
 * screen opens depends only on whether the tapped subcategory has a child-category list.
 */
package com.caldanix.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caldanix.livetv.hdplus.ChildCategoryData.ChildCategoryActivity;
import com.caldanix.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.SubCategoryData.Subcategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterSubCat extends ArrayAdapter<Subcategory> {

    Context context;
    List<Subcategory> subcategories;
    List<Subcategory> shownSubcategories;
    private Handler mHandler;
    AppCompatActivity activity;

    public GridAdapterSubCat(Context context, int resource, List<Subcategory> subcategoryList)
    {
        super(context, resource, subcategoryList);
        this.context = context;
        this.subcategories = subcategoryList;
        mHandler = new Handler();
        // The context must be an AppCompatActivity; any other Context makes this cast throw when
        // the adapter is created.
        activity=(AppCompatActivity)context;
        // Shares the constructor's list object, so with no filter applied every subcategory is
        // shown.
        shownSubcategories=this.subcategories;

    }
    /**
     * Reports the filtered size, so the grid never asks getView for positions past the current
     * result.
     */
    public int getCount()
    {
        return shownSubcategories.size();
    }

    /**
     * Example: the query "Spo" is lowercased to "spo" and keeps "Sports" and "eSports", while
     * "Movies" is dropped.
     */
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {

                FilterResults results = new FilterResults();
                ArrayList<Subcategory> FilteredArrayNames = new ArrayList<Subcategory>();
                if (subcategories == null) { //initializing on first time
                    subcategories = new ArrayList<>( shownSubcategories);
                }
                // An empty or null query publishes the unfiltered list itself, undoing any earlier
                // narrowing.
                if(constraint == null || constraint.length() == 0)
                {
                    results.count = subcategories.size();
                    results.values = subcategories;

                }
                else
                {
                    constraint = constraint.toString().toLowerCase(); //lowercase for soft match

                    for (int i = 0; i < subcategories.size(); i++) {
                        // Each subcategory name must be non-null, or lowercasing it throws during
                        // filtering.
                        String filterableString = subcategories.get(i).getSubCatName();
                        if(filterableString.toLowerCase().contains(constraint.toString()))
                        {
                            // Copies the matching subcategory into a new object from its seven
                            // getter values, keeping its child categories so taps on filtered
                            // cells still branch the same way.
                            FilteredArrayNames.add(new Subcategory(subcategories.get(i).getSubCatName(), subcategories.get(i).getThumbnail(), subcategories.get(i).getId(), subcategories.get(i).getSubcatid(), subcategories.get(i).getMaincatid(), subcategories.get(i).getChildcategories(),subcategories.get(i).getGridColor()));
                        }
                    }

                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // The shown list is replaced before the redraw, so getView reads the new result.
                shownSubcategories = (ArrayList<Subcategory>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Nullable
    public Subcategory getItem(int position)
    {

        // Positions refer to the filtered list, not to subcategories.
        return shownSubcategories.get(position);

    }



    private class ViewHolder {

        ImageView thumbnailView;
        TextView titleView;
        LinearLayout mainLayout;
        RelativeLayout backgroundLayout;

    }

    @Override
    public View getView(final int position, View view, @NonNull ViewGroup parent)
    {
        ViewHolder viewHolder;
        final Subcategory subcategory = getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {

            // A new cell is inflated only when none is recycled, and its holder is stored as the
            // view's tag.
            view = inflater.inflate(R.layout.grid_child, null);
            viewHolder = new ViewHolder();
            viewHolder.thumbnailView = (ImageView) view.findViewById(R.id.channel_image);
            viewHolder.titleView = (TextView) view.findViewById(R.id.channel_name);
            viewHolder.mainLayout= (LinearLayout) view.findViewById(R.id.main_ly);
            viewHolder.backgroundLayout= (RelativeLayout) view.findViewById(R.id.background_color);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }



        viewHolder.titleView.setText(subcategory.getSubCatName());
        Glide.with(context)
                .load(subcategory.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(viewHolder.thumbnailView);
        // Rebinding sets a fresh listener each time, so the click always uses this position's
        // subcategory.
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null child list opens the link screen; a non-null but empty list still
                // opens ChildCategoryActivity.
                if(subcategory.getChildcategories()!=null)
                {

                    Intent intentChild = new Intent(context, ChildCategoryActivity.class);
                    Bundle mbundle = new Bundle();
                    // The child list is passed by serialization under "child_category", so it must
                    // be Serializable at runtime or the cast fails.
                    mbundle.putSerializable("child_category", (Serializable) subcategory.getChildcategories());
                    intentChild.putExtras(mbundle);
                    context.startActivity(intentChild);

                }
                else
                {
                    // With no children, the three ids are passed as string extras for
                    // IndividualLinkActivity to look up links.
                    String main_id=subcategory.getId();
                    String sub_cat=subcategory.getSubcatid();
                    String main_cat=subcategory.getMaincatid();
                    Intent intent = new Intent(context, IndividualLinkActivity.class);
                    intent.putExtra("main_id", main_id);
                    intent.putExtra("sub_cat", sub_cat);
                    intent.putExtra("main_cat", main_cat);

                    context.startActivity(intent);

                }
            }
        });


        return view;
    }
}
