/*
 * Gson model that holds one list read from the JSON key "individuallinks". The field starts as
 * null and stays null if the key is absent.
 */
package com.caldanix.livetv.hdplus.IndividualLinkData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Individual {

    @SerializedName("individuallinks")
    @Expose
    private List<Individuallink> individuallinks = null;

    public List<Individuallink> getIndividuallinks() {
        return individuallinks;
    }

    public void setIndividuallinks(List<Individuallink> individuallinks) {
        this.individuallinks = individuallinks;
    }

}
