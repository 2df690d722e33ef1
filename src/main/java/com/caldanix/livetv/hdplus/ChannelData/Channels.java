/*
 * Gson model for a response whose "channels" array becomes the list of Channel that getChannels
 * returns.
 */
package com.caldanix.livetv.hdplus.ChannelData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channels {

    @SerializedName("channels")
    @Expose
    private List<Channel> channels = null;

    public List<Channel> getChannels() {
        return channels;
    }
}
