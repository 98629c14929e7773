/*
 * Wraps the locations reply; despite the key name, each element is a City that holds its own
 * locations.
 */
package engage.thesyndicatespace.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CityList {

    @SerializedName("locations")
    @Expose
    private List<City> locations = null;

    public List<City> getLocations() {
        return locations;
    }

}
