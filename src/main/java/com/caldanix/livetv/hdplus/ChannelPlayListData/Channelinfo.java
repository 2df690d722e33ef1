/*
 * Gson model for the channel part of the playlist response. Each field is bound to the JSON key of
 * the same lowercase name through @SerializedName, with plain getters and setters.
 * ChannelPlayListActivity reaches it through AllListPlay.getChannelinfo and reads only the
 * playlists list.
 */
package com.caldanix.livetv.hdplus.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channelinfo {
    @SerializedName("channelid")
    @Expose
    private String channelid;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("nextpagetoken")
    @Expose
    private String nextpagetoken;
    /**
     * Stays null when the JSON has no "playlists" key. The activity calls size() and get() on this
     * list directly and writes a colour into each element.
     */
    @SerializedName("playlists")
    @Expose
    private List<Playlist> playlists = null;
    @SerializedName("publishedat")
    @Expose
    private String publishedat;
    /**
     * Integer instead of int, so a missing or null JSON value leaves null rather than 0.
     */
    @SerializedName("resultsperpage")
    @Expose
    private Integer resultsperpage;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("totalresults")
    @Expose
    private Integer totalresults;
    @SerializedName("url")
    @Expose
    private String url;

    public String getChannelid() {
        return this.channelid;
    }

    public void setChannelid(String channelid) {
        this.channelid = channelid;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNextpagetoken() {
        return this.nextpagetoken;
    }

    public void setNextpagetoken(String nextpagetoken) {
        this.nextpagetoken = nextpagetoken;
    }

    public List<Playlist> getPlaylists() {
        return this.playlists;
    }

    public void setPlaylists(List<Playlist> playlists) {
        this.playlists = playlists;
    }

    public String getPublishedat() {
        return this.publishedat;
    }

    public void setPublishedat(String publishedat) {
        this.publishedat = publishedat;
    }

    public Integer getResultsperpage() {
        return this.resultsperpage;
    }

    public void setResultsperpage(Integer resultsperpage) {
        this.resultsperpage = resultsperpage;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getTotalresults() {
        return this.totalresults;
    }

    public void setTotalresults(Integer totalresults) {
        this.totalresults = totalresults;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
