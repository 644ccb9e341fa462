/*
 * Gson-mapped entry of the list that Api.getMovieCategory returns, holding the cat_id,
 * category_image and category_name keys of one JSON object. The accessors only read and write the
 * fields. catId is a boxed Integer and is null when its key is missing.
 */
package app.quarivio.deviltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MovieCategory   {

    @SerializedName("cat_id")
    @Expose
    private Integer catId;
    @SerializedName("category_image")
    @Expose
    private String categoryImage;
    @SerializedName("category_name")
    @Expose
    private String categoryName;

    public Integer getCatId() {
        return catId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
