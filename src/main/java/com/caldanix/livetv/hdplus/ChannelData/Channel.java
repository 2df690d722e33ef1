/*
 * Holds one channel entry parsed from the server's JSON by Gson, with each annotated field filled
 * from the JSON key named in its annotation. The adapter reads it for the grid cell's title and
 * thumbnail, for the id passed to the playlist screen, and to copy matching entries when
 * filtering.
 */
package com.caldanix.livetv.hdplus.ChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Channel {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("channelid")
    @Expose
    private String channelid;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("publishedat")
    @Expose
    private String publishedat;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    /**
     * Has no annotation, so a default Gson instance maps it from a JSON key named exactly
     * gridColor, and it stays null when that key is absent.
     */
    public String gridColor;


    /**
     * The pubDate argument is stored in publishedat, so argument order must match the getters when
     * copying an entry, as the adapter's filter does.
     */
    public Channel(String id, String title, String url, String channelid, String description, String pubDate, String thumbnail, String gridColor) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.channelid = channelid;
        this.description = description;
        this.publishedat = pubDate;
        this.thumbnail = thumbnail;
        this.gridColor = gridColor;
    }


    public String getChannelid() {
        return channelid;
    }

    public String getDescription() {
        return description;
    }

    public String getGridColor() {
        return gridColor;
    }

    public String getId() {
        return id;
    }

    public String getPublishedat() {
        return publishedat;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGridColor(String gridColor) {
        this.gridColor = gridColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPublishedat(String publishedat) {
        this.publishedat = publishedat;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
