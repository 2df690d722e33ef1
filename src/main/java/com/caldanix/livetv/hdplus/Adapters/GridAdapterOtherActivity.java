/*
 * Shows a searchable grid of channel links, each tile a title and a thumbnail, and launches a
 * player or web screen when a tile is tapped. The list given to the constructor starts out as the
 * displayed list. The filter from getFilter replaces the displayed list with case-insensitive
 * title matches, and getCount, getItem and getView all read that displayed list, so the grid shows
 * the results after notifyDataSetChanged. The click handler picks a destination from the item's
 * source string and, for dailymotion, from substrings of its URL. Player URLs get the session
 * token from Constant appended, and the full original list is attached to the intent.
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
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.caldanix.livetv.hdplus.WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterOtherActivity extends ArrayAdapter<ChannelOtherLink> {
    private Handler mHandler;
    Context context;
    /**
     * Search source for the filter; an empty query restores it as the displayed list.
     */
    List<ChannelOtherLink> channelList;
    AppCompatActivity activity;
    /**
     * List the grid currently shows; it begins as the same object as channelList and is swapped
     * out by publishResults.
     */
    List<ChannelOtherLink> displayedList;
    /**
     * Unfiltered list handed whole to the player screens in the intent bundle, whatever search is
     * active.
     */
    List<ChannelOtherLink> originalList;
    /**
     * Supplies the ad-location setting whose "noad" value decides whether dailymotion player
     * screens are kept out of the back stack.
     */
    AdsLocationPreferences adsPreferences;
    public GridAdapterOtherActivity(Context context, int layoutResourceId,List<ChannelOtherLink> channelList,List<ChannelOtherLink> originalList) {
        super(context, layoutResourceId, channelList);
        this.context = context;
        this.channelList =channelList;
        // The cast requires the context to be an AppCompatActivity; any other Context throws
        // ClassCastException here.
        activity=(AppCompatActivity)context;
        mHandler = new Handler();
        this.displayedList = this.channelList;
        this.originalList=originalList;
        adsPreferences=new AdsLocationPreferences(context);
    }

    /**
     * Counts the displayed list rather than the superclass copy, so the count follows filtering
     * and agrees with getItem.
     */
    public int getCount() {
        return displayedList.size();
    }

    @Override
    public Filter getFilter() {

        // A new Filter is built on each call; it keeps no state of its own and works on the
        // adapter's fields.
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Results are published on the UI thread; swapping the reference and then
                // notifying makes the grid rebind from the new list.
                displayedList = (ArrayList<ChannelOtherLink>)
                        results.values;
                notifyDataSetChanged();

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<ChannelOtherLink> filterList = new ArrayList<ChannelOtherLink>();
                // If no search source is held, one is copied from the displayed list so the scan
                // below has something to search.
                if (channelList == null) {
                    channelList = new ArrayList<>(displayedList);
                }

                // A null or empty query hands back the source list itself, which restores the full
                // grid.
                if((constraint == null) || (constraint.length() == 0)) {
                    results.count = channelList.size();
                    results.values = channelList;
                }else {

                    // Lowercasing both the query and each title makes this a case-insensitive
                    // substring test; e.g. "news" and "NEWS" both match a title "Evening News".
                    constraint = constraint.toString().toLowerCase();

                    for(int i=0;i<channelList.size();i++){

                        String data = channelList.get(i).getTitle();
                        if(data.toLowerCase().contains(constraint.toString()))  {
                            // Each match is copied into a new object with the same id, title, URL,
                            // thumbnail, source and grid color, so the filtered list never shares
                            // element objects with the source list.
                            filterList.add(new ChannelOtherLink(channelList.get(i).getId(),
                                    channelList.get(i).getTitle(),channelList.get(i).getUrl(),
                                    channelList.get(i).getThumbnail(),
                                    channelList.get(i).getSource(),
                                    channelList.get(i).getGridColor()));
                        }
                    }
                    results.count = filterList.size();
                    results.values = filterList;
                }
                return results;
            }
        };

        return filter;
    }
    @Nullable
    @Override
    public ChannelOtherLink getItem(int position) {
        // Reads from the displayed list, so a position always refers to what the grid is showing
        // after a search.
        return displayedList.get(position);
    }
    @Override
    public android.view.View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder ;
        final ChannelOtherLink channelLink = getItem(position);
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(row == null)
        {
            // Inflated without a parent; the grid attaches the returned view itself.
            row = layoutInflater.inflate(R.layout.grid_child, null);
            holder = new ViewHolder();
            holder.image=(ImageView)row.findViewById(R.id.channel_image);
            holder.title=(TextView)row.findViewById(R.id.channel_name);
            holder.container=(LinearLayout)row.findViewById(R.id.main_ly);
            holder.background=(RelativeLayout) row.findViewById(R.id.background_color);
            row.setTag(holder);

        }else {
            holder = (ViewHolder) row.getTag();
        }

        holder.title.setText(channelLink.getTitle());
        // Glide shows the loader placeholder, loads a half-size thumbnail first, cross-fades to
        // the full image and caches both source and resized results on disk.
        Glide.with(context)
                .load(channelLink.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.image);

        // The listener is replaced on every bind, so a recycled row always launches the item now
        // at this position rather than the one it showed before.
        holder.container.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                               // Read at tap time, so each launch uses the token
                                               // stored when the tile is pressed.
                                               String  token = Constant.getToken(context);
                                                    // Source names are compared case-sensitively; only
                                                    // the exact strings "filmon" and "dailymotion" get
                                                    // player handling, and every other source opens in
                                                    // the web view.
                                                    if(channelLink.getSource().equals("filmon")) {
                                                        String channel_url = channelLink.getUrl();
                                                        String source=channelLink.getSource();
                                                        Intent localIntent = new Intent(context,FilmonChannelActivity.class);
                                                        // REORDER_TO_FRONT brings an existing
                                                        // FilmonChannelActivity forward instead of stacking
                                                        // another copy; this branch sends the URL without
                                                        // the token.
                                                        localIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                        localIntent.putExtra("url", channel_url);
                                                        localIntent.putExtra("source", channelLink.getSource());
                                                        Bundle bundle=new Bundle();
                                                        // The full unfiltered list is attached, not the
                                                        // current search results.
                                                        bundle.putSerializable("filmon_list_origional",(Serializable) originalList);
                                                        localIntent.putExtras(bundle);
                                                        context.startActivity(localIntent);
                                                    }else if (channelLink.getSource().equals("dailymotion")){
                                                        String channel_url= "";
                                                        Intent localIntent=null;
                                                        Bundle bundle;
                                                        // URL checks run in order, so one containing both
                                                        // "Manifest.mpd" and ".mp4" goes to the DASH player;
                                                        // a URL matching neither goes to the general
                                                        // ExoPlayerNew screen.
                                                        if(channelLink.getUrl().contains("Manifest.mpd")){
                                                            channel_url=channelLink.getUrl();
                                                            localIntent = new Intent(context, ExoplayerDashNew.class);
                                                            // When the fourth ad location reads "noad" in any
                                                            // case, NO_HISTORY keeps the player out of the back
                                                            // stack; otherwise it stays there.
                                                            if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                                                                localIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                            }
                                                            // The token is appended as a query string, e.g.
                                                            // ".../live/Manifest.mpd" becomes
                                                            // ".../live/Manifest.mpd?token=" followed by the
                                                            // token, while "origional_url" keeps the bare URL.
                                                            localIntent.putExtra("url", channel_url+"?token="+token);
                                                            localIntent.putExtra("origional_url", channel_url);
                                                            bundle=new Bundle();
                                                        }else if(channelLink.getUrl().contains(".mp4")) {
                                                            channel_url=channelLink.getUrl();
                                                            localIntent = new Intent(context, ExoplayerMp4New.class);
                                                            if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                                                                localIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                            }
                                                            localIntent.putExtra("url", channel_url+"?token="+token);
                                                            localIntent.putExtra("origional_url", channel_url);
                                                            bundle=new Bundle();
                                                        }else {
                                                            channel_url = channelLink.getUrl();
                                                            localIntent = new Intent(context, ExoPlayerNew.class);
                                                            if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")) {
                                                                localIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                            }
                                                            localIntent.putExtra("url", channel_url+"?token="+token);
                                                            localIntent.putExtra("origional_url", channel_url);
                                                            bundle=new Bundle();
                                                        }
                                                        // Shared by all three dailymotion branches: the
                                                        // unfiltered list goes under the
                                                        // "other_list_origional" key.
                                                        bundle.putSerializable("other_list_origional",(Serializable) originalList);
                                                        localIntent.putExtras(bundle);
                                                        context.startActivity(localIntent);
                                                    }else {
                                                        String channel_url=channelLink.getUrl();
                                                        Intent intent=new Intent(context, WebViewActivity.class);
                                                        // The web view also gets the token appended but
                                                        // receives no list.
                                                        intent.putExtra("url",channel_url+"?token="+token);
                                                        context.startActivity(intent);
                                                    }
                                                    }

                                            }
        );
        return row;
    }

    /**
     * Holds a row's child views so rebinding a recycled row skips the view lookups.
     */
    private class ViewHolder
    {

        ImageView image;
        TextView title;
        LinearLayout container;
        RelativeLayout background;
    }
}
