/*
 * Shows a searchable grid of individual stream links and sends a tapped tile to the YouTube player
 * or to one of three ExoPlayer screens. The constructor's list is both the search source and, at
 * first, the displayed list. The filter from getFilter swaps in copies of the title matches, and
 * getCount, getItem and getView read only the displayed list. On a tap the destination follows the
 * item's source and URL substrings, player URLs get the session token from Constant appended, and
 * the full original list goes along in the intent extras.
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
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoPlayerNew;
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoplayerDashNew;
import com.caldanix.livetv.hdplus.ExoPlayerData.ExoplayerMp4New;
import com.caldanix.livetv.hdplus.IndividualLinkData.Individuallink;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.caldanix.livetv.hdplus.YouTubePlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterPlayerIndividual extends ArrayAdapter<Individuallink> {
    Context context;
    /**
     * Search source; an empty query restores it as the displayed list.
     */
    List<Individuallink> individualLinks;
    /**
     * What the grid currently shows; it begins as the same object as individualLinks and is
     * replaced by publishResults.
     */
    List<Individuallink> displayedList;
    /**
     * Unfiltered list attached to every ExoPlayer launch, whatever search is active.
     */
    List<Individuallink> originalList;

    public GridAdapterPlayerIndividual(Context context, int layoutResourceId, List<Individuallink> individualLinks,List<Individuallink> originalList) {
        super(context, layoutResourceId, individualLinks);
        this.context = context;
        this.individualLinks =individualLinks;
        this.displayedList = this.individualLinks;
        this.originalList=originalList;
    }
    /**
     * Follows the displayed list, so the count agrees with getItem after a search.
     */
    public int getCount() {
        return displayedList.size();
    }

    @Override
    public Filter getFilter() {

        // Built fresh on each call; all the state it touches lives in the adapter's fields.
        Filter filter = new Filter() {

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the UI thread; swapping the reference and then notifying makes the grid
                // rebind from the results.
                displayedList = (ArrayList<Individuallink>)
                        results.values;
                notifyDataSetChanged();

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                ArrayList<Individuallink> filterList = new ArrayList<Individuallink>();
                // When no search source is held, one is copied from the displayed list.
                if (individualLinks == null) {
                    individualLinks = new ArrayList<>(displayedList);
                }

                // A null or empty query returns the source list itself, restoring every tile.
                if((constraint == null) || (constraint.length() == 0)) {
                    results.count = individualLinks.size();
                    results.values = individualLinks;
                }else {

                    // Query and titles are both lowercased, so the match is a case-insensitive
                    // substring test; e.g. "sport" matches "World SPORT Live".
                    constraint = constraint.toString().toLowerCase();

                    for(int i=0;i<individualLinks.size();i++){

                        String data = individualLinks.get(i).getTitle();
                        if(data.toLowerCase().contains(constraint.toString()))  {
                            // Each match is copied into a new Individuallink with the same title,
                            // URL, thumbnail, source, ebound, link id and grid color, so search
                            // results never share element objects with the source list.
                            filterList.add(new Individuallink(individualLinks.get(i).getTitle(),
                                    individualLinks.get(i).getUrl(),individualLinks.get(i).getThumbnail(),
                                    individualLinks.get(i).getSource(),
                                    individualLinks.get(i).getEbound(),individualLinks.get(i).getLinkid(),
                                    individualLinks.get(i).getGridColor()));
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
    public Individuallink getItem(int position) {
        // Positions refer to the displayed list, so binds and taps after a search reach the
        // filtered item.
        return displayedList.get(position);
    }
    @Override
    public android.view.View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final ViewHolder holder ;
        final Individuallink individuallink = getItem(position);
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(row == null)
        {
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

        holder.title.setText(individuallink.getTitle());
        // Glide shows the loader placeholder, loads a half-size thumbnail first, cross-fades to
        // the full image and caches on disk.
        Glide.with(context)
                .load(individuallink.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.image);

        holder.container.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    // Fetched at tap time, so each launch carries the
                                                    // current token.
                                                    String token = Constant.getToken(context);
                                                    // Only source "Youtube" (exact case) with a URL free
                                                    // of "m3u8" goes to the YouTube player; a Youtube
                                                    // item whose URL contains "m3u8" falls through to
                                                    // the stream players below.
                                                    if (individuallink.getSource().equals("Youtube") && !individuallink.getUrl().contains("m3u8")){
                                                        String web_url = individuallink.getUrl();
                                                        // The id is taken as the text after the first "=",
                                                        // e.g. "watch?v=abc123" splits into "watch?v" and
                                                        // "abc123"; the URL must contain "=" for parts[1] to
                                                        // exist.
                                                        String[] parts = web_url.split("=");
                                                        Intent intent=new Intent(context, YouTubePlayer.class);
                                                        intent.putExtra("youtube_video_id",parts[1]);
                                                        context.startActivity(intent);
                                                    }else if(individuallink.getUrl().contains("Manifest.mpd")) {
                                                        String channel_url=individuallink.getUrl();
                                                        Intent  localIntent = new Intent(context, ExoplayerDashNew.class);
                                                        // The player gets the URL with "?token=" and the
                                                        // token appended, while "origional_url" carries it
                                                        // bare.
                                                        localIntent.putExtra("url", channel_url+"?token="+token);
                                                        localIntent.putExtra("origional_url", channel_url);
                                                        Bundle bundle=new Bundle();
                                                        bundle.putSerializable("individual_list_origional",(Serializable) originalList);
                                                        localIntent.putExtras(bundle);
                                                        context.startActivity(localIntent);
                                                    } else{
                                                        String channel_url;
                                                        Intent  localIntent ;
                                                        Bundle bundle ;
                                                        // ".mp4" URLs go to the MP4 player and anything else
                                                        // to ExoPlayerNew; both set NO_HISTORY, so leaving
                                                        // the player drops it from the back stack.
                                                        if(individuallink.getUrl().contains(".mp4")) {
                                                            channel_url = individuallink.getUrl();
                                                            localIntent = new Intent(context, ExoplayerMp4New.class);
                                                            localIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                            localIntent.putExtra("url", channel_url+"?token="+token);
                                                            localIntent.putExtra("origional_url", channel_url);
                                                            bundle=new Bundle();
                                                        }else {
                                                            channel_url = individuallink.getUrl();
                                                            localIntent = new Intent(context, ExoPlayerNew.class);
                                                            localIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                            localIntent.putExtra("url", channel_url+"?token="+token);
                                                            localIntent.putExtra("origional_url", channel_url);
                                                            bundle=new Bundle();
                                                        }
                                                        // Both non-DASH branches attach the unfiltered list
                                                        // under the same "individual_list_origional" key the
                                                        // DASH branch uses.
                                                        bundle.putSerializable("individual_list_origional",(Serializable) originalList);
                                                        localIntent.putExtras(bundle);
                                                        context.startActivity(localIntent);
                                                        }
                                                }
                                            }
        );
        return row;
    }
    /**
     * Holds a row's child views so rebinding a recycled row skips findViewById.
     */
    private class ViewHolder
    {
        ImageView image;
        TextView title;
        LinearLayout container;
        RelativeLayout background;
    }
}
