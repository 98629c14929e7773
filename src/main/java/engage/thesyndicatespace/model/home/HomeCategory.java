/*
 * Gson reads the JSON keys "id" and "name" into this object; a getter returns null when its key is
 * missing.
 */
package engage.thesyndicatespace.model.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One offer category of the offers tab.
 */
public class HomeCategory {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
