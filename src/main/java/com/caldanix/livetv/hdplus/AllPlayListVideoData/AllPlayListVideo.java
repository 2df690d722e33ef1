/*
 * Gson model for a response whose "playlistvideos" object holds the video list, read through
 * getPlaylistvideos.
 */
package com.caldanix.livetv.hdplus.AllPlayListVideoData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllPlayListVideo {

    @SerializedName("playlistvideos")
    @Expose
    private Playlistvideos playlistvideos;

    public Playlistvideos getPlaylistvideos() {
        return playlistvideos;
    }
}
