/*
 * Shows top-level Category entries as grid cells, filters them by main category name, and on a tap
 * opens the subcategory screen or the link screen. The constructor list backs both categories and
 * shownCategories; each published filter result replaces shownCategories, which getCount, getItem
 * and getView read. Unlike the other grid adapters here, it never casts its context, so any
 * Context that can start activities will do. A category with a non-null subcategory list leads to
 * SubCategoryActivity, and one without leads to IndividualLinkActivity.
 */
package com.caldanix.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.caldanix.livetv.hdplus.IndividualLinkData.IndividualLinkActivity;
import com.caldanix.livetv.hdplus.MainCategoryData.Category;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.SubCategoryData.SubCategoryActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainGridAdapter extends ArrayAdapter<Category> {


    Context context;
    List<Category> categories;
    List<Category> shownCategories;


    public MainGridAdapter(Context context, int resource, List<Category> maincategoryList)
    {
        super(context, resource, maincategoryList);
        this.context = context;
        this.categories = maincategoryList;
        // Starts as the constructor's list object itself, so every category is shown until a
        // filter publishes.
        shownCategories=this.categories;

    }
    /**
     * The count comes from the filtered list so the grid's size shrinks and grows with the search.
     */
    public int getCount()
    {
        return shownCategories.size();
    }

    /**
     * Example: "mov" keeps "Movies" and "Home Movies" but drops "News"; the match is a
     * case-insensitive substring test.
     */
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {

                FilterResults results = new FilterResults();
                ArrayList<Category> FilteredArrayNames = new ArrayList<Category>();
                if (categories == null) { //initializing on first time
                    categories = new ArrayList<>( shownCategories);
                }
                // An empty query returns the unfiltered categories list, restoring the full grid.
                if(constraint == null || constraint.length() == 0)
                {
                    results.count = categories.size();
                    results.values = categories;

                }
                else
                {
                    constraint = constraint.toString().toLowerCase(); //lowercase for soft match

                    for (int i = 0; i < categories.size(); i++) {
                        // Main category names must be non-null, or filtering throws at the
                        // lowercase call.
                        String filterableString = categories.get(i).getMainCatName();
                        if(filterableString.toLowerCase().contains(constraint.toString()))
                        {
                            // A match becomes a new Category built from its seven getter values,
                            // including the subcategory list, so the tap branch below still works
                            // on filtered cells.
                            FilteredArrayNames.add(new Category(categories.get(i).getMainCatName(), categories.get(i).getThumbnail(), categories.get(i).getId(), categories.get(i).getSubcatid(), categories.get(i).getMaincatid(), categories.get(i).getSubcategories(),categories.get(i).getGridColor()));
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
                // getItem and getView read this field, so replacing it before notifyDataSetChanged
                // makes the redraw show the result.
                shownCategories = (ArrayList<Category>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Nullable
    public Category getItem(int position)
    {

        // Index into the filtered list, so position 2 is the third match, not the third category.
        return shownCategories.get(position);

    }



    private class ViewHolder {

        ImageView thumbnailView;
        TextView titleView;
        RelativeLayout backgroundLayout;
        LinearLayout mainLayout;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        ViewHolder viewHolder;
        final Category category = getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {

            // Inflation happens only for new cells; recycled cells reuse the holder stored in
            // their tag.
            view = inflater.inflate(R.layout.grid_child, null);
            viewHolder = new ViewHolder();
            viewHolder.thumbnailView = (ImageView) view.findViewById(R.id.channel_image);
            viewHolder.titleView = (TextView) view.findViewById(R.id.channel_name);
            viewHolder.backgroundLayout= (RelativeLayout) view.findViewById(R.id.background_color);
            viewHolder.mainLayout= (LinearLayout) view.findViewById(R.id.main_ly);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }



        viewHolder.titleView.setText(category.getMainCatName());
        Glide.with(context)
                .load(category.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(viewHolder.thumbnailView);
        // A new listener is attached on each bind so the tap uses this cell's current category.
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null subcategory list opens the link screen; any non-null list, even an empty
                // one, opens SubCategoryActivity.
                if(category.getSubcategories()!=null)
                {

                    Intent intent = new Intent(context, SubCategoryActivity.class);
                    Bundle mbundle = new Bundle();
                    // The subcategory list goes in a Bundle under "value" and must be Serializable
                    // at runtime for this cast to succeed.
                    mbundle.putSerializable("value", (Serializable) category.getSubcategories());
                    intent.putExtras(mbundle);
                    context.startActivity(intent);

                }
                else
                {
                    // The three ids let IndividualLinkActivity know which links to load for a
                    // category with no subcategories.
                    String main_id=category.getId();
                    String sub_cat=category.getSubcatid();
                    String main_cat=category.getMaincatid();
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
