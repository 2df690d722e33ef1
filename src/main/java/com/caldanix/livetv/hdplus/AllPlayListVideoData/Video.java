/*
 * Gson model for one playlist video, with its id, title and thumbnail.
 */
package com.caldanix.livetv.hdplus.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video {
    /**
     * gridColor carries no SerializedName or Expose, unlike the fields read from JSON, and it is
     * public so it can be set directly.
     */
    public String gridColor;
    @SerializedName("videoid")
    @Expose
    private String videoid;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("thumb")
    @Expose
    private String thumb;

    public String getThumb() {
        return this.thumb;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVideoid() {
        return this.videoid;
    }
}
