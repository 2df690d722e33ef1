/*
 * Holds one category as Gson builds it from JSON: each annotated field takes the value of the
 * quoted key, and the nested "subcategories" array becomes a list of Subcategory objects.
 * gridColor is not mapped from JSON; the grid screen assigns it after parsing.
 */
package com.caldanix.livetv.hdplus.MainCategoryData;

import com.caldanix.livetv.hdplus.SubCategoryData.Subcategory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable
{

    @SerializedName("Main_Cat_name")
    @Expose
    private String mainCatName;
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
    * Public, with no JSON mapping. MainCategory.setGridAdapter writes it directly with a colour
    * string taken from a resource array, so it is null until that runs.
    */
   public   String gridColor;
    @SerializedName("subcategories")
    @Expose
    private List<Subcategory> subcategories = null;

    /**
     * Lets code build a Category by hand, including gridColor, which parsing never sets. Gson does
     * not call this constructor when it fills the annotated fields.
     */
    public Category(String mainCatName, String thumbnail, String id, String subcatid, String maincatid, List<Subcategory> subcategories, String gridColor) {
        this.mainCatName = mainCatName;
        this.thumbnail = thumbnail;
        this.id = id;
        this.subcatid = subcatid;
        this.maincatid = maincatid;
        this.subcategories = subcategories;
        this.gridColor = gridColor;
    }

    public String getGridColor() {
        return gridColor;
    }

    public String getId() {
        return id;
    }

    public String getMainCatName() {
        return mainCatName;
    }

    public String getMaincatid() {
        return maincatid;
    }

    public List<Subcategory> getSubcategories() {
        return subcategories;
    }

    public String getSubcatid() {
        return subcatid;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setGridColor(String gridColor) {
        this.gridColor = gridColor;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainCatName(String mainCatName) {
        this.mainCatName = mainCatName;
    }

    public void setMaincatid(String maincatid) {
        this.maincatid = maincatid;
    }

    public void setSubcategories(List<Subcategory> subcategories) {
        this.subcategories = subcategories;
    }

    public void setSubcatid(String subcatid) {
        this.subcatid = subcatid;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
