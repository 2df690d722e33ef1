/*
 * Plain holder for one grid cell: a channel name, its image URL and id, and the ids of the main
 * category and subcategory it belongs to. The fields are package-private, so classes in this
 * package can read them without the getters.
 */
package com.caldanix.livetv.hdplus.MainCategoryData;

public class GridItem {
    String imageUrl;
    String chanelName;
    String id;
    String mainCatId;
    String subCategoryId;

    /**
     * The name comes before the image URL here, which differs from the field order, so check
     * argument order at call sites.
     */
    public GridItem(String chanelName, String imageUrl, String id, String mainCatId, String subCategoryId) {
        this.chanelName = chanelName;
        this.imageUrl = imageUrl;
        this.id = id;
        this.mainCatId = mainCatId;
        this.subCategoryId = subCategoryId;
    }

    public String getChanelName() {
        return chanelName;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMainCatId() {
        return mainCatId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setChanelName(String chanelName) {
        this.chanelName = chanelName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMainCatId(String mainCatId) {
        this.mainCatId = mainCatId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
