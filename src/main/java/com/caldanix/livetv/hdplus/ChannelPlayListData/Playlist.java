/*
 * Gson model for one playlist entry: four JSON fields bound by @SerializedName, plus a display
 * colour that ChannelPlayListActivity assigns after parsing, cycling through
 * R.array.colors_grid_list.
 */
package com.caldanix.livetv.hdplus.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Playlist {
    /**
     * Public and written directly by setGridAdapter, which overwrites anything Gson might have
     * mapped from a "gridColor" key.
     */
    public String gridColor;
    @SerializedName("playlistid")
    @Expose
    private String playlistid;
    @SerializedName("publishedat")
    @Expose
    private String publishedat;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("title")
    @Expose
    private String title;

    public String getGridColor() {
        return this.gridColor;
    }

    public void setGridColor(String gridColor) {
        this.gridColor = gridColor;
    }

    public String getPlaylistid() {
        return this.playlistid;
    }

    public void setPlaylistid(String playlistid) {
        this.playlistid = playlistid;
    }

    public String getPublishedat() {
        return this.publishedat;
    }

    public void setPublishedat(String publishedat) {
        this.publishedat = publishedat;
    }

    public String getThumb() {
        return this.thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
