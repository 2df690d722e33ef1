/*
 * Gson model holding the "videos" array of a playlist response; getVideos stays null when the
 * field is absent.
 */
package com.caldanix.livetv.hdplus.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Playlistvideos {

    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;

    public List<Video> getVideos() {
        return videos;
    }
}
