/*
 * Holds one city with its name, image and the Location entries inside it; CityList nests these, so
 * a reply reads as cities, then locations.
 */
package engage.thesyndicatespace.locations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class City {

    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("city_image")
    @Expose
    private String cityImage;
    /**
     * Null when city_locations is absent.
     */
    @SerializedName("city_locations")
    @Expose
    private List<Location> cityLocations = null;

    public String getCityName() {
        return cityName;
    }

    public String getCityImage() {
        return cityImage;
    }

    public List<Location> getCityLocations() {
        return cityLocations;
    }

}
