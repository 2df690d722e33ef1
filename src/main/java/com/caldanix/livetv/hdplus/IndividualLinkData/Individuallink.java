/*
 * One individual link from the server: title, URL, thumbnail, source, ebound and link id, plus a
 * grid colour. It is Serializable, so lists of links can travel in intents, which is how
 * ExoPlayerNew reads them under "individual_list_origional".
 */
package com.caldanix.livetv.hdplus.IndividualLinkData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Individuallink implements Serializable {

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
    @SerializedName("ebound")
    @Expose
    private String ebound;
    @SerializedName("linkid")
    @Expose
    private String linkid;
    /**
     * gridColor has no SerializedName; it is public so a colour can be set after parsing.
     */
    public String gridColor;

    /**
     * Lets links be built in code with a chosen grid colour, not only by Gson.
     */
    public Individuallink(String title, String url, String thumbnail, String source, String ebound, String linkid, String gridColor) {
        this.title = title;
        this.url = url;
        this.thumbnail = thumbnail;
        this.source = source;
        this.ebound = ebound;
        this.linkid = linkid;
        this.gridColor = gridColor;
    }

    public String getEbound() {
        return ebound;
    }

    public String getGridColor() {
        return gridColor;
    }

    public String getLinkid() {
        return linkid;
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
