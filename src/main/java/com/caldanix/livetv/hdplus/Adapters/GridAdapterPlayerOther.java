/*
 * Shows ChannelOtherLink entries as grid cells, narrows them by title through a text filter, and
 * opens a player or web screen when a cell's main layout is tapped. The constructor points
 * channels and shownChannels at the same list, and each published filter result replaces
 * shownChannels. getCount, getItem and getView read only shownChannels, so the grid always draws
 * the latest result. A tap branches on the channel's source. "filmon" opens FilmonChannelActivity,
 * "dailymotion" picks one of three ExoPlayer activities by URL text, and any other source opens
 * WebViewActivity. The separately supplied allChannels list goes to the filmon and dailymotion
 * screens whatever the filter shows.
 */
package com.caldanix.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoPlayerNew;
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoplayerDashNew;
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoplayerMp4New;
import com.caldanix.livetv.hdplus.FilmonChannelData.FilmonChannelActivity;
import com.caldanix.livetv.hdplus.OtherLinksData.ChannelOtherLink;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.caldanix.livetv.hdplus.WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterPlayerOther extends ArrayAdapter<ChannelOtherLink> {

    Context context;
    List<ChannelOtherLink> channels;
    List<ChannelOtherLink> shownChannels;
    private Handler mHandler;
    AppCompatActivity activity;
    /**
     * Full list handed to the next screen as a serializable extra; filtering never changes it.
     */
    List<ChannelOtherLink> allChannels;

    public GridAdapterPlayerOther(Context context, int resource, List<ChannelOtherLink> channels,List<ChannelOtherLink> originalChannels)
    {
        super(context, resource, channels);
        this.context = context;
        this.channels = channels;
        // The context must be an AppCompatActivity, or this cast throws ClassCastException while
        // the adapter is being built.
        activity=(AppCompatActivity)context;
        mHandler = new Handler();
        // Same list object as channels, not a copy, so until a filter publishes, the grid shows
        // every entry passed in.
        shownChannels=this.channels;
        allChannels=originalChannels;

    }
    /**
     * Overrides ArrayAdapter's count so the grid length follows the current filter result instead
     * of the list given to super.
     */
    public int getCount()
    {
        return shownChannels.size();
    }

    /**
     * Each call builds a new Filter; Android runs performFiltering on a worker thread and
     * publishResults on the UI thread. Example: typing "NEWS" becomes "news", so "World News" is
     * kept and "Sports" is dropped.
     */
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {

                FilterResults results = new FilterResults();
                ArrayList<ChannelOtherLink> FilteredArrayNames = new ArrayList<ChannelOtherLink>();
                if (channels == null) { //initializing on first time
                    channels = new ArrayList<>( shownChannels);
                }
                // A null or empty query returns the unfiltered channels list itself, so clearing
                // the search restores every entry.
                if(constraint == null || constraint.length() == 0)
                {
                    results.count = channels.size();
                    results.values = channels;

                }
                else
                {
                    // Both the query and each title are lowercased, so the match is
                    // case-insensitive and may sit anywhere in the title.
                    constraint = constraint.toString().toLowerCase(); //lowercase for soft match

                    for (int i = 0; i < channels.size(); i++) {
                        // Each title must be non-null, or toLowerCase below throws.
                        String filterableString = channels.get(i).getTitle();
                        if(filterableString.toLowerCase().contains(constraint.toString()))
                        {
                            // Matches are added as new ChannelOtherLink objects built from the six
                            // getter values, so the filtered list does not share entries with
                            // channels.
                            FilteredArrayNames.add(new ChannelOtherLink(channels.get(i).getId(), channels.get(i).getTitle(), channels.get(i).getUrl(), channels.get(i).getThumbnail(),channels.get(i).getSource(),channels.get(i).getGridColor()));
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
                // Swaps the list that getCount, getItem and getView read, then asks the grid to
                // redraw from it.
                shownChannels = (ArrayList<ChannelOtherLink>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Positions index the filtered list, so position 0 is the first match, not the first channel
     * overall.
     */
    @Nullable
    public ChannelOtherLink getItem(int position)
    {

        return shownChannels.get(position);

    }



    /**
     * Caches the child views of grid_child on the cell's tag, so a recycled cell skips the
     * findViewById lookups.
     */
    private class ViewHolder {

        ImageView thumbnailView;
        TextView titleView;
        LinearLayout mainLayout;
        RelativeLayout backgroundLayout;

    }

    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {
        ViewHolder viewHolder;
        final ChannelOtherLink channel = getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (view == null) {

            // Inflates only when no recycled cell is offered; every new cell gets a holder stored
            // as its tag.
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



        viewHolder.titleView.setText(channel.getTitle());
        // Glide first shows a half-size version, caches on disk, and shows loader_image until the
        // thumbnail arrives.
        Glide.with(context)
                .load(channel.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(viewHolder.thumbnailView);
        // The listener is set again on every bind, so a recycled cell always acts on the channel
        // it currently shows.
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The token is read on each tap and appended as a "?token=" query in the
                // dailymotion and web branches, but not for filmon.
                String token=Constant.getToken(context);
                // The source must be non-null; the comparison is exact and case-sensitive, so
                // "Filmon" falls through to the later branches.
                if(channel.getSource().equals("filmon"))
                {
                    String live_url=(channel.getUrl());
                    String source=(channel.getSource());
                    Intent intentFront = new Intent(context, FilmonChannelActivity.class);
                    // REORDER_TO_FRONT brings an already running FilmonChannelActivity forward
                    // instead of stacking a new copy.
                    intentFront.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intentFront.putExtra("url", live_url);
                    intentFront.putExtra("source",channel.getSource());
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("filmon_list_origional", (Serializable) allChannels);
                    intentFront.putExtras(mbundle);
                    context.startActivity(intentFront);
                }
                else {
                    if(channel.getSource().equals("dailymotion"))
                    {
                        String live_url;
                        Intent intentFront;
                        Bundle mbundle;
                        // The URL checks run in order: "Manifest.mpd" goes to the DASH player,
                        // ".mp4" to the MP4 player, and anything else such as ".../index.m3u8" to
                        // ExoPlayerNew. A URL holding both markers goes to DASH.
                        if(channel.getUrl().contains("Manifest.mpd"))
                        {
                            //dash Streaming
                            live_url=channel.getUrl();
                            intentFront = new Intent(context, ExoplayerDashNew.class);
                            // NO_HISTORY keeps the player out of the back stack once the user
                            // leaves it.
                            intentFront.setFlags(intentFront.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intentFront.putExtra("url", live_url+"?token="+token);
                            intentFront.putExtra("origional_url", live_url);
                             mbundle = new Bundle();
                        }
                        else{
                            if(channel.getUrl().contains(".mp4"))
                            {
                                live_url=channel.getUrl();
                                intentFront = new Intent(context, ExoplayerMp4New.class);
                                intentFront.setFlags(intentFront.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intentFront.putExtra("url", live_url+"?token="+token);
                                intentFront.putExtra("origional_url", live_url);
                                mbundle = new Bundle();
                            }
                            else{
                                live_url=channel.getUrl();
                                intentFront = new Intent(context, ExoPlayerNew.class);
                                intentFront.setFlags(intentFront.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intentFront.putExtra("url", live_url+"?token="+token);
                                intentFront.putExtra("origional_url", live_url);
                                 mbundle = new Bundle();
                            }
                        }


                        // Each branch creates its own Bundle, so mbundle and intentFront are
                        // always assigned before this shared step.
                        mbundle.putSerializable("other_list_origional", (Serializable) allChannels);
                        intentFront.putExtras(mbundle);
                        context.startActivity(intentFront);
                    }
                    else {
                        // Any other source opens a web view with the tokened URL, without flags or
                        // the channel list.
                        String original_url=channel.getUrl();
                        String live_url = original_url + "?token="+token;
                        Intent intentFront = new Intent(context, WebViewActivity.class);
                        intentFront.putExtra("url", live_url);
                        context.startActivity(intentFront);
                    }
                }




            }
        });


        return view;
    }
}
