/*
 * Gson model of a ranking response whose "categories" array becomes a list of Category; it is null
 * when the key is absent.
 */
package com.caldanix.livetv.hdplus.RankingData.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankingModels {

    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    public List<Category> getCategories() {
        return categories;
    }
}
