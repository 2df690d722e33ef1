/*
 * Gson model of one child category: its name, its thumbnail, its own id and the ids of its
 * subcategory and main category, all kept as strings. It is Serializable, so a list of them can
 * travel as an intent extra, which is how ChildCategoryActivity reads it under "child_category".
 */
package com.caldanix.livetv.hdplus.ChildCategoryData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Childcategory implements Serializable {

    @SerializedName("Child_Cat_name")
    @Expose
    private String childCatName;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("subcatid")
    @Expose
    private String subcatid;
    @SerializedName("maincatid")
    @Expose
    private String maincatid;

    public String getChildCatName() {
        return childCatName;
    }

    public String getId() {
        return id;
    }

    public String getMaincatid() {
        return maincatid;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
