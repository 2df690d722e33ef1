/*
 * Maps the "channels" array of a JSON response onto a list of ChannelOtherLink objects through
 * Gson annotations; the list stays null until it is set or deserialized.
 */
package com.caldanix.livetv.hdplus.OtherLinksData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherLinks {

    @SerializedName("channels")
    @Expose
    private List<ChannelOtherLink> channels = null;

    public List<ChannelOtherLink> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelOtherLink> channels) {
        this.channels = channels;
    }

}
