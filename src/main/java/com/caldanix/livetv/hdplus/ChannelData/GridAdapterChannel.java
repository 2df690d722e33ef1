/*
 * Fills the channel grid and filters it by title. allChannels holds the full list and
 * shownChannels the visible one; both start as the same list. The Filter swaps shownChannels for a
 * filtered copy, and count, items and clicks all read shownChannels, so positions always refer to
 * the visible list. Tapping a cell starts ChannelPlayListActivity with that channel's id.
 */
package com.caldanix.livetv.hdplus.ChannelData;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.caldanix.livetv.hdplus.ChannelPlayListData.ChannelPlayListActivity;
import com.caldanix.livetv.hdplus.R;

import java.util.ArrayList;
import java.util.List;

public class GridAdapterChannel extends ArrayAdapter <Channel> {
    AppCompatActivity activity;
    Context context;
    List<Channel> shownChannels;
    List<Channel> allChannels;

    private Handler mHandler;

    public GridAdapterChannel(Context context, int resource, List<Channel> channelItems) {
        super(context, resource, channelItems);
        this.context = context;
        allChannels = channelItems;
        // The context must be an AppCompatActivity; any other context throws ClassCastException
        // here.
        activity = (AppCompatActivity)context;
        mHandler = new Handler();
        shownChannels = allChannels;
    }

    @Override
    public int getCount() {
        // Overrides ArrayAdapter's own count so the grid sizes itself to the filtered list, not
        // the list given to the constructor.
        return shownChannels.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after filtering and replaces the visible list wholesale.
                shownChannels = (ArrayList<Channel>) results.values; // has the filtered values
                notifyDataSetChanged();  // notifies the data with new filtered values
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Filter calls this on a worker thread, so it only builds a result and does not
                // touch shownChannels.
                FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                ArrayList<Channel> FilteredArrList = new ArrayList<>();

                if (allChannels == null) {
                    allChannels = new ArrayList<>(shownChannels); // saves the original data
                }

                // A null or empty query restores the full list, undoing any earlier filter.
                if (constraint == null || constraint.length() == 0) {
                    results.count = allChannels.size();
                    results.values = allChannels;
                } else {
                    // Matching is a case-insensitive substring test on the title: a query of News
                    // matches a title of World news but not Newsroom-less titles like Sports.
                    constraint = constraint.toString().toLowerCase();
                    for (int i = 0; i < allChannels.size(); i++) {
                        if (allChannels.get(i).getTitle().toLowerCase().contains(constraint.toString())) {
                            // Each match is copied into a new Channel rather than reused from
                            // allChannels.
                            FilteredArrList.add(new Channel(allChannels.get(i).getId(), allChannels.get(i).getTitle(), allChannels.get(i).getUrl(), allChannels.get(i).getChannelid(), allChannels.get(i).getDescription(), allChannels.get(i).getPublishedat(), allChannels.get(i).getThumbnail(), allChannels.get(i).getGridColor()));
                        }
                    }

                    results.count = FilteredArrList.size();
                    results.values = FilteredArrList;
                }
                return results;
            }
        };
    }



    @Nullable
    @Override
    public Channel getItem(int position) {
        // Reads from shownChannels so a position taken after filtering maps to the filtered entry.
        return shownChannels.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Channel channel = getItem(position);
        ViewHolder holder;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflates and looks up child views only when the grid has no recycled cell, then keeps
        // them in a ViewHolder on the view's tag for reuse.
        if (convertView == null) {

            convertView = layoutInflater.inflate(R.layout.grid_child, null);
            holder = new ViewHolder();

            holder.channelImage = (ImageView) convertView.findViewById(R.id.channel_image);
            holder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.main_ly);
            holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.background_color);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        assert channel != null;
        holder.channelName.setText(channel.getTitle());

        // Glide first shows a half-size version of the thumbnail, caches both source and resized
        // images on disk, and shows the loader drawable until the image arrives.
        Glide.with(context)
                .load(channel.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.channelImage);

        // Set on every bind, so a recycled cell's listener is replaced and always points at this
        // position.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read at click time from shownChannels, so it follows the list as
                // filtered when the tap happens.
                String ply_id = shownChannels.get(position).getId();
                Intent intent = new Intent(context, ChannelPlayListActivity.class);
                intent.putExtra("play_list_id", ply_id);
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * Caches the child views found on inflation so recycled cells skip repeated findViewById
     * calls.
     */
    private class ViewHolder {
        ImageView channelImage;
        TextView channelName;
        LinearLayout mainLayout;
        RelativeLayout backgroundLayout;
    }
}
