/*
 * Binds a list of playlists into grid tiles showing each title and thumbnail, and opens the
 * playlist's video screen when a tile is tapped. getCount and the superclass's getItem both read
 * the list passed to the constructor, so a position means the same element in getView and in the
 * click handler.
 */
package com.caldanix.livetv.hdplus.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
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
import com.caldanix.livetv.hdplus.AllPlayListVideoData.AllPlayListVideoActivity;
import com.caldanix.livetv.hdplus.ChannelPlayListData.Playlist;
import com.caldanix.livetv.hdplus.R;

import java.util.List;

public class GridAdapterPlayList extends ArrayAdapter<Playlist> {
    private Handler mHandler;
    Context context;
    List<Playlist> playlists;
    AppCompatActivity activity;
    public GridAdapterPlayList(Context context, int layoutResourceId, List<Playlist> playlists) {
        // The superclass keeps this same list, so ArrayAdapter's getItem returns elements of
        // playlists by position.
        super(context, layoutResourceId, playlists);
        this.context = context;
        this.playlists =playlists;
        // Requires the context to be an AppCompatActivity; any other Context makes this cast throw
        // ClassCastException.
        activity=(AppCompatActivity)context;
        mHandler = new Handler();
    }
    public int getCount() {
        return playlists.size();
    }
    @Override
    public android.view.View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final GridAdapterPlayList.ViewHolder holder ;
        Playlist playlist = getItem(position);
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(row == null)
        {
            row = layoutInflater.inflate(R.layout.grid_child, null);
            holder = new GridAdapterPlayList.ViewHolder();
            holder.image=(ImageView)row.findViewById(R.id.channel_image);
            holder.title=(TextView)row.findViewById(R.id.channel_name);
            holder.container=(LinearLayout)row.findViewById(R.id.main_ly);
            holder.background=(RelativeLayout) row.findViewById(R.id.background_color);
            row.setTag(holder);
        }else {
            holder = (GridAdapterPlayList.ViewHolder) row.getTag();
        }
        holder.title.setText(playlist.getTitle());
        // Glide shows the loader placeholder, loads a half-size thumbnail first, cross-fades to
        // the full image and caches on disk.
        Glide.with(context)
                .load(playlist.getThumb())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.loader_image)
                .into(holder.image);
        // Set again on every bind, so a recycled row opens the playlist now at this position.
        holder.container.setOnClickListener(new View.OnClickListener()
                                            {
                                                @Override
                                                public void onClick(View v)
                                                {
                                                    // The position is captured at bind time; only the
                                                    // playlist id is sent, under "play_list_video_id".
                                                    String playlist_video_id=playlists.get(position).getPlaylistid();
                                    Intent intent=new Intent(context, AllPlayListVideoActivity.class);
                                    intent.putExtra("play_list_video_id",playlist_video_id);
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
