/*
 * Holds one place within a City: its id and its name, read from the loc_name key.
 */
package engage.thesyndicatespace.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("loc_name")
    @Expose
    private String locName;

    public String getId() {
        return id;
    }

    public String getLocName() {
        return locName;
    }

}
