/*
 * Gson model for home screen content: a list of categories plus two offer lists, read from the
 * JSON keys categories, infocus and recent.
 */
package engage.thesyndicatespace.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import engage.thesyndicatespace.model.offers.Offer;

import java.util.List;

public class HomeContent {

    /**
     * Each list stays null when its key is missing from the JSON, so callers must check for null
     * before iterating.
     */
    @SerializedName("categories")
    @Expose
    private List<HomeCategory> categories = null;
    @SerializedName("infocus")
    @Expose
    private List<Offer> infocus = null;
    @SerializedName("recent")
    @Expose
    private List<Offer> recent = null;

    public List<HomeCategory> getCategories() {
        return categories;
    }

    public List<Offer> getInfocus() {
        return infocus;
    }


    public List<Offer> getRecent() {
        return recent;
    }

}
