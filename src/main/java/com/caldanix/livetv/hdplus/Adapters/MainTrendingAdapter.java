/*
 * Shows Category entries in a RecyclerView and passes taps to a caller-supplied listener instead
 * of starting screens itself. categoryList keeps the full set and searchFilter holds what is
 * shown. Both begin as the constructor's list, and each published filter result replaces
 * searchFilter. getItemCount, onBindViewHolder and the click handler all read searchFilter, so
 * count, drawn cells and tapped item stay consistent with the last filter.
 */
package com.caldanix.livetv.hdplus.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caldanix.livetv.hdplus.MainCategoryData.Category;
import com.caldanix.livetv.hdplus.R;

import java.util.ArrayList;
import java.util.List;

public class MainTrendingAdapter extends RecyclerView.Adapter<MainTrendingAdapter.MyViewHolder> implements Filterable {

    private Context mContext;
    private List<Category> categoryList,searchFilter;
    private CategoryAdapterListener listener;

    /**
     * Looks up the four child views once per holder and attaches one click listener, so binding
     * does not repeat these steps.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailView;
        TextView titleView;
        RelativeLayout backgroundLayout;
        LinearLayout mainLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.channel_image);
            titleView = (TextView) itemView.findViewById(R.id.channel_name);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.background_color);
            mainLayout = (LinearLayout) itemView.findViewById(R.id.main_ly);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // getAdapterPosition is read at tap time, so the listener gets the category in
                   // the current filtered list even if it changed after binding.
                   listener.onCategorySelected(searchFilter.get(getAdapterPosition()));
                }
            });

        }
    }

    /**
     * The listener is stored for use in every holder's click handler; searchFilter starts as the
     * same list object as categoryList.
     */
    public MainTrendingAdapter(Context mContext, List<Category> categoryList, CategoryAdapterListener listener) {
        this.mContext = mContext;
        this.categoryList = categoryList;
        this.searchFilter=categoryList;
        this.listener = listener;
    }

    /**
     * Example: "spo" keeps "Sports" and "eSports" and drops "News"; an empty query republishes
     * categoryList in full.
     */
    @Override
    public android.widget.Filter getFilter() {
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                android.widget.Filter.FilterResults results = new android.widget.Filter.FilterResults();
                List<Category> FilteredArrayNames = new ArrayList<Category>();
                if (categoryList == null) { //initializing on first time
                    categoryList = new ArrayList<>(searchFilter);
                }
                if(constraint == null || constraint.length() == 0)
                {
                    results.count = categoryList.size();
                    results.values = categoryList;

                }
                else
                {
                    constraint = constraint.toString().toLowerCase(); //lowercase for soft match

                    for (int i = 0; i < categoryList.size(); i++) {
                        // Main category names must be non-null, or the lowercase call throws
                        // during filtering.
                        String filterableString = categoryList.get(i).getMainCatName();
                        if(filterableString.toLowerCase().contains(constraint.toString()))
                        {
                            // Matches become new Category objects built from the seven getter
                            // values, so the listener receives copies when a filter is active.
                            FilteredArrayNames.add(new Category(categoryList.get(i).getMainCatName(), categoryList.get(i).getThumbnail(), categoryList.get(i).getId(), categoryList.get(i).getSubcatid(), categoryList.get(i).getMaincatid(), categoryList.get(i).getSubcategories(),categoryList.get(i).getGridColor()));
                        }
                    }

                    results.count = FilteredArrayNames.size();
                    results.values = FilteredArrayNames;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, android.widget.Filter.FilterResults results)
            {
                // Replacing searchFilter then calling notifyDataSetChanged redraws every item from
                // the new result.
                searchFilter = (List<Category>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public int getItemCount() {
        // The count follows the filtered list, so RecyclerView never binds positions beyond it.
        return searchFilter.size();
    }

    @Override
    public void onBindViewHolder(MainTrendingAdapter.MyViewHolder holder, int position) {
        // Binding only sets the title and thumbnail; clicks are already wired in the holder's
        // constructor.
        Category category = searchFilter.get(position);
        holder.titleView.setText(category.getMainCatName());

        Glide.with(mContext)
                .load(category.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.thumbnailView);
    }

    @Override
    public MainTrendingAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false gives the cell RecyclerView layout
        // params and leaves attaching to RecyclerView.
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.grid_child, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Callers implement this to decide what a tap on a trending category does.
     */
    public interface CategoryAdapterListener {
        void onCategorySelected(Category category);
    }


}
