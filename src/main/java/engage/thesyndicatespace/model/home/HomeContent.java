package engage.thesyndicatespace.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the home feed; each of the three lists stays null if its key is absent.
 */
public class HomeContent {

    @SerializedName("categories")
    @Expose
    private List<HomeCategory> categories = null;
    /**
     * The Java name follows the JSON key "infocus" as written.
     */
    @SerializedName("infocus")
    @Expose
    private List<JustInItem> infocus = null;
    @SerializedName("recent")
    @Expose
    private List<CategoryItem> recent = null;

    public List<HomeCategory> getCategories() {
        return categories;
    }

    public List<JustInItem> getInfocus() {
        return infocus;
    }


    public List<CategoryItem> getRecent() {
        return recent;
    }

}
