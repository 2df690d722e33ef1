/*
 * Gson model of one ranking row, with rank, name, country and rating all held as strings so
 * RankingAdapter can show them directly. It is Serializable, so players can be put in a Bundle.
 */
package com.caldanix.livetv.hdplus.RankingData.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Player implements Serializable {

    @SerializedName("rank")
    @Expose
    private String rank;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("rating")
    @Expose
    private String rating;

    public String getCountry() {
        return country;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getRating() {
        return rating;
    }
}
