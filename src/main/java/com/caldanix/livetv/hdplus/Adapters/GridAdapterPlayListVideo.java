/*
 * Binds a list of videos into grid tiles with title and thumbnail, and starts the YouTube player
 * screen for the tapped video. The constructor's list backs both the superclass and getCount, so
 * getItem and the click handler read the same element for a position.
 */
package com.caldanix.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caldanix.livetv.hdplus.AllPlayListVideoData.Video;
import com.caldanix.livetv.hdplus.R;
import com.caldanix.livetv.hdplus.YouTubePlayer;

import java.util.List;

public class GridAdapterPlayListVideo extends ArrayAdapter<Video> {
    Context context;
    List<Video> videos;
    public GridAdapterPlayListVideo(Context context, int layoutResourceId, List<Video> videos) {
        super(context, layoutResourceId, videos);
        this.context = context;
        this.videos =videos;
    }
    /**
     * Counts the list from the constructor, which is the same list the superclass was given.
     */
    public int getCount() {
        return videos.size();
    }
    @Override
    public android.view.View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final GridAdapterPlayListVideo.ViewHolder holder ;
        Video video = getItem(position);
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(row == null)
        {
            row = layoutInflater.inflate(R.layout.grid_child, null);
            holder = new GridAdapterPlayListVideo.ViewHolder();
            holder.image=(ImageView)row.findViewById(R.id.channel_image);
            holder.title=(TextView)row.findViewById(R.id.channel_name);
            holder.container=(LinearLayout)row.findViewById(R.id.main_ly);
            holder.background=(RelativeLayout) row.findViewById(R.id.background_color);
            row.setTag(holder);
        }else {
            holder = (GridAdapterPlayListVideo.ViewHolder) row.getTag();
        }
        holder.title.setText(video.getTitle());
        // Shows the loader placeholder until the image arrives, loading a half-size thumbnail
        // first, then cross-fading, with disk caching.
        Glide.with(context)
                .load(video.getThumb())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.image);
        // Replaced on each bind, so a recycled row plays the video now at this position.
        holder.container.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    // Only the video id is sent, under
                                                    // "youtube_video_id"; the player screen receives no
                                                    // list.
                                                    String videoId=videos.get(position).getVideoid();
                                                    Intent intent=new Intent(context, YouTubePlayer.class);
                                                    intent.putExtra("youtube_video_id",videoId);
                                                    context.startActivity(intent);
                                                }

                                            }
        );
        return row;
    }
    private class ViewHolder
    {
        ImageView image;
        TextView title;
        LinearLayout container;
        RelativeLayout background;
    }
}
