/*
 * Wraps the "support_categories" array as CategoryTree entries; the list is null when the response
 * lacks that key.
 */
package engage.thesyndicatespace.api.category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportCategories
{
    @SerializedName("support_categories")
    @Expose
    private List<CategoryTree> supportCategories = null;

    public List<CategoryTree> getSupportCategories() {
        return supportCategories;
    }
}
