/*
 * Shows Individuallink entries as a grid of thumbnail tiles and opens a player activity when a
 * tile is tapped. The list handed to the superclass is kept in sourceLinks, and displayedLinks
 * starts as that same list. getCount, getItem and so getView all read displayedLinks, so the
 * filter changes what the grid shows by swapping that one reference. A tap picks the target from
 * the link's source and URL. YouTube links open YouTubePlayer with an extracted id, and every
 * other link opens one of three ExoPlayer activities chosen by URL pattern, which receive the
 * token-suffixed URL, the bare URL and the constructor's fourth list.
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
import com.caldanix.livetv.hdplus.Utility.AdsLocationPreferences;
import com.caldanix.livetv.hdplus.Utility.Constant;
import com.caldanix.livetv.hdplus.YouTubePlayer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GridAdapterIndividual extends ArrayAdapter<Individuallink> {
    /**
     * The list given to the superclass; the filter searches it, and an empty query hands it back
     * as the displayed list.
     */
    List<Individuallink> sourceLinks;
    Context context;
    /**
     * The list the grid currently shows; it starts as the same object as sourceLinks and is
     * replaced by each published filter result.
     */
    List<Individuallink> displayedLinks;
    /**
     * Passed unchanged into every player intent under "individual_list_origional"; filtering never
     * touches it.
     */
    List<Individuallink> originalLinks;
    /**
     * Read on each tap; its fourth-location value decides whether player activities are launched
     * without history.
     */
    AdsLocationPreferences adsPreferences;

    public GridAdapterIndividual(Context context, int resource, List<Individuallink> lists,List<Individuallink> original) {
        super(context, resource, lists);
        this.context=context;
        this.sourceLinks = lists;
        this.displayedLinks = sourceLinks;
        this.originalLinks=original;

        adsPreferences=new AdsLocationPreferences(context);
    }

    @Override
    public int getCount() {
        // Counts the filtered list, not the superclass list, so the grid size follows the last
        // published filter result.
        return displayedLinks.size();
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence contraint,
                                          final FilterResults results) {

                // Only the displayed reference is replaced; sourceLinks keeps every item, so a
                // later empty query can bring them all back.
                displayedLinks = (ArrayList<Individuallink>) results.values;
                // notifies the data with new filtered
                // values
                GridAdapterIndividual.this.notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults resultsData = new FilterResults();
                // Holds the results of a filtering values
                ArrayList<Individuallink> FilteredArrayNames = new ArrayList<Individuallink>();

                // Runs only when sourceLinks is null, and then copies the current displayed list
                // to serve as the search base.
                if (sourceLinks == null) {
                    sourceLinks = new ArrayList<Individuallink>(displayedLinks);
                }

                // A null or empty query returns sourceLinks itself, not a copy, which restores the
                // full grid.
                if (constraint == null || constraint.length() == 0) {
                    resultsData.count = sourceLinks.size();
                    resultsData.values = sourceLinks;
                } else {

                    // Lowercasing both the query and each title makes the match a case-insensitive
                    // substring test, e.g. "news" matches "World NEWS 24".
                    constraint = constraint.toString().toLowerCase();

                    for (int i = 0; i < sourceLinks.size(); i++) {

                        if (sourceLinks.get(i).getTitle().toLowerCase()
                                .contains(constraint.toString())) {

                            // Each match is added as a new Individuallink built from all seven
                            // getters, so the result holds copies rather than the objects in
                            // sourceLinks.
                            FilteredArrayNames.add(new Individuallink(sourceLinks.get(i).getTitle(), sourceLinks.get(i).getUrl(),sourceLinks.get(i).getThumbnail(), sourceLinks.get(i).getSource() ,sourceLinks.get(i).getEbound(), sourceLinks.get(i).getLinkid(),sourceLinks.get(i).getGridColor()));
                        }
                    }

                    // set the Filtered result to return
                    resultsData.count = FilteredArrayNames.size();
                    resultsData.values = FilteredArrayNames;
                }

                return resultsData;
            }
        };
    }

    @Nullable
    @Override
    public Individuallink getItem(int position) {
        // Indexes displayedLinks so that positions line up with getCount after filtering.
        return displayedLinks.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Individuallink u = getItem(position);
        ViewHolder viewHolder;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A recycled view carries its holder in the tag, so findViewById runs only when a new tile
        // is inflated.
        if (convertView == null) 
        {

            convertView = mInflater.inflate(R.layout.grid_child, null);
            viewHolder = new ViewHolder();

            viewHolder.channelImage = (ImageView) convertView.findViewById(R.id.channel_image);
            viewHolder.channelName = (TextView) convertView.findViewById(R.id.channel_name);
            viewHolder.mainLayout= (LinearLayout) convertView.findViewById(R.id.main_ly);
            viewHolder.backgroundLayout=(RelativeLayout)convertView.findViewById(R.id.background_color);

            convertView.setTag(viewHolder);


        } 
        else 
        {

            viewHolder = (ViewHolder) convertView.getTag();


        }

        viewHolder.channelName.setText(u.getTitle());
        // Glide shows loader_image while loading, draws a half-size preview first, cross-fades to
        // the full image and caches it on disk in every form.
        Glide.with(context).load(u.getThumbnail())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into( viewHolder.channelImage);

        // The listener is set again on every bind, so a recycled tile launches the item now at
        // this position and not the one it showed before.
        viewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fetched fresh on each tap and appended as a query parameter to the URL in every
                // player branch below.
                String token = Constant.getToken(context);

                // The match on "Youtube" is exact and case-sensitive; a YouTube entry whose URL
                // contains "m3u8" skips this branch and goes to the stream players.
                if (u.getSource().equals("Youtube")&&!u.getUrl().contains("m3u8")) {

                    // The video id is the second piece after splitting on "=", so "watch?v=abc123"
                    // yields "abc123"; a URL without "=" has no parts[1] and throws
                    // ArrayIndexOutOfBoundsException.
                    String parts[]   =     u.getUrl().split("=");
                    Intent i = new Intent(context, YouTubePlayer.class);
                    i.putExtra("youtube_video_id",  parts[1]);
                    context.startActivity(i);

                }else {


                    // DASH is tested before MP4, so a URL containing both "Manifest.mpd" and
                    // ".mp4" opens the DASH player.
                    if (u.getUrl().contains("Manifest.mpd")) {

                        String url = u.getUrl();
                        Intent i = new Intent(context, ExoplayerDashNew.class);
                        // When the preference reads "noad" in any letter case,
                        // FLAG_ACTIVITY_NO_HISTORY is OR-ed into the existing flags, so the player
                        // keeps no back-stack entry once the user leaves it.
                        if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")){
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | i.getFlags());
                        }
                        i.putExtra("url", url+"?token="+token);
                        i.putExtra("origional_url", url);

                        Bundle bundle= new Bundle();
                        // The cast lets the list go into the Bundle; what is sent is the
                        // constructor's fourth list, not the filtered view.
                        bundle.putSerializable("individual_list_origional", (Serializable) originalLinks);
                        i.putExtras(bundle);

                        context.startActivity(i);

                    } else if (u.getUrl().contains(".mp4")) {


                        String url = u.getUrl();

                        // MP4 files get the same extras and flag rule as DASH; only the target
                        // activity differs.
                        Intent i = new Intent(context, ExoplayerMp4New.class);
                        if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")){
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | i.getFlags());
                        }
                        i.putExtra("url", url+"?token="+token);
                        i.putExtra("origional_url", url);

                        Bundle bundle= new Bundle();
                        bundle.putSerializable("individual_list_origional", (Serializable) originalLinks);
                        i.putExtras(bundle);

                        context.startActivity(i);

                    } else {

                        String url = u.getUrl();

                        // Any other URL, such as an m3u8 playlist, goes to ExoPlayerNew with the
                        // same extras.
                        Intent i = new Intent(context, ExoPlayerNew.class);
                        if(adsPreferences.getFourthLocation().equalsIgnoreCase("noad")){
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | i.getFlags());
                        }
                        i.putExtra("url", url+"?token="+token);
                        i.putExtra("origional_url", url);
                        Bundle bundle= new Bundle();
                        bundle.putSerializable("individual_list_origional", (Serializable) originalLinks);
                        i.putExtras(bundle);

                        context.startActivity(i);

                    }

                }
            }
        });

        return convertView;
    }

    /**
     * Holds the child views found once at inflation and reused through the view tag.
     */
    private class ViewHolder
    {
        ImageView channelImage;
        TextView channelName;
        LinearLayout mainLayout;
        RelativeLayout backgroundLayout;
    }
}
