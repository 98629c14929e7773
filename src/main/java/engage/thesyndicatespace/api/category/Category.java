/*
 * Maps one category object's "id" and "name" keys onto categoryId and categoryName, both kept as
 * strings and null when a key is missing.
 */
package engage.thesyndicatespace.api.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("id")
    @Expose
    private String categoryId;
    @SerializedName("name")
    @Expose
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

}
