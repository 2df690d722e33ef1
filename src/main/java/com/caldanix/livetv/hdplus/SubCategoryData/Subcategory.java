/*
 * Holds one subcategory mapped from JSON by Gson annotations: its ids, name, thumbnail and nested
 * child categories. It also holds a grid color that carries neither @SerializedName nor @Expose.
 * The class is Serializable, so SubCategoryActivity can read a list of these from its intent
 * extras. That activity fills gridColor before it gives the list to the grid adapter.
 */
package com.caldanix.livetv.hdplus.SubCategoryData;

import com.caldanix.livetv.hdplus.ChildCategoryData.Childcategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Subcategory implements Serializable {

    /**
     * The JSON key is "Sub_Cat_name", which differs from the field name, so the annotation alone
     * links the two.
     */
    @SerializedName("Sub_Cat_name")
    @Expose
    private String subCatName;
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
    /**
     * Null until it is set or deserialized; its Childcategory elements must also be serializable
     * for the list to pass through an intent.
     */
    @SerializedName("childcategories")
    @Expose
    private List<Childcategory> childcategories = null;
    /**
     * Public, and SubCategoryActivity.setGridAdapter assigns it from colors_grid_list.
     */
    public String gridColor;

    /**
     * Sets every field, including gridColor, so instances can be built without JSON.
     */
    public Subcategory(String subCatName, String thumbnail, String id, String subcatid, String maincatid, List<Childcategory> childcategories, String gridColor) {
        this.subCatName = subCatName;
        this.thumbnail = thumbnail;
        this.id = id;
        this.subcatid = subcatid;
        this.maincatid = maincatid;
        this.childcategories = childcategories;
        this.gridColor = gridColor;
    }

    public List<Childcategory> getChildcategories() {
        return childcategories;
    }

    public String getGridColor() {
        return gridColor;
    }

    public String getId() {
        return id;
    }

    public String getMaincatid() {
        return maincatid;
    }

    public String getSubCatName() {
        return subCatName;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setChildcategories(List<Childcategory> childcategories) {
        this.childcategories = childcategories;
    }

    public void setGridColor(String gridColor) {
        this.gridColor = gridColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMaincatid(String maincatid) {
        this.maincatid = maincatid;
    }

    public void setSubCatName(String subCatName) {
        this.subCatName = subCatName;
    }

    public void setSubcatid(String subcatid) {
        this.subcatid = subcatid;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

}
