/*
 * Top-level object of the categories response. Gson fills "categories" and "appname". The list
 * stays null when the key is absent, and MainCategory.setGridAdapter reads it directly.
 */
package com.caldanix.livetv.hdplus.MainCategoryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Main
{

    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;
    @SerializedName("appname")
    @Expose
    private String appname;

    public String getAppname() {
        return appname;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }
}
