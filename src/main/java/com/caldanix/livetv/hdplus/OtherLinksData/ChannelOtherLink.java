/*
 * One "other" link from the server, with id, title, URL, thumbnail and source, plus a grid colour.
 * It is Serializable, so ExoPlayerNew can take a list of them as an intent extra under
 * other_list_origional or filmon_list_origional.
 */
package com.caldanix.livetv.hdplus.OtherLinksData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChannelOtherLink implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("source")
    @Expose
    private String source;
    public String gridColor;

    /**
     * Lets code build a link together with its grid colour in one step, instead of going through
     * Gson.
     */
    public ChannelOtherLink(String id, String title, String url, String thumbnail, String source, String gridColor) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.thumbnail = thumbnail;
        this.source = source;
        this.gridColor = gridColor;
    }

    public String getGridColor() {
        return gridColor;
    }

    public String getId() {
        return id;
    }

    public String getSource() {
        return source;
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
}
