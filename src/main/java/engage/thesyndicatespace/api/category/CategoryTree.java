/*
 * Maps a category's id and name together with its "childs" array of Category entries.
 */
package engage.thesyndicatespace.api.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryTree {

    @SerializedName("id")
    @Expose
    private String categoryId;
    @SerializedName("name")
    @Expose
    private String categoryName;
    /**
     * Children are plain Category objects, which have no childs list, so nesting stops at one
     * level below this one. The list is null when the key is absent.
     */
    @SerializedName("childs")
    @Expose
    private List<Category> childs = null;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<Category> getChilds() {
        return childs;
    }

}
