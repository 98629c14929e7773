/*
 * Holds one amenity of a MeetingRoom as an icon value plus a boxed status flag, which is null if
 * status is absent.
 */
package engage.thesyndicatespace.meetingrooms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Amenity {

    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public String getIcon() {
        return icon;
    }

    public Boolean getStatus() {
        return status;
    }

}
