/*
 * Maps a JSON object with a channelinfo key to a Channelinfo through Gson's serialized-name
 * annotation.
 */
package com.caldanix.livetv.hdplus.ChannelPlayListData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AllListPlay {
    @SerializedName("channelinfo")
    @Expose
    private Channelinfo channelinfo;

    public Channelinfo getChannelinfo() {
        return channelinfo;
    }

    public void setChannelinfo(Channelinfo channelinfo) {
        this.channelinfo = channelinfo;
    }
}
