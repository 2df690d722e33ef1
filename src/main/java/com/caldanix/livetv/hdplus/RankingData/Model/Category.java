/*
 * Maps one JSON category object onto Gson-annotated fields: its "category" name and its "rankings"
 * array of Ranking objects. The class is Serializable, and rankings stays null when the JSON omits
 * that key.
 */
package com.caldanix.livetv.hdplus.RankingData.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable
{

    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("rankings")
    @Expose
    private List<Ranking> rankings = null;

    public String getCategory() {
        return category;
    }

    public List<Ranking> getRankings() {
        return rankings;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setRankings(List<Ranking> rankings) {
        this.rankings = rankings;
    }

}
