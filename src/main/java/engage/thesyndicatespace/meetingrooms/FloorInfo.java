/*
 * Holds one floor from the floors_list of a MeetingRoomsResponse.
 */
package engage.thesyndicatespace.meetingrooms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FloorInfo {

    @SerializedName("floor_name")
    @Expose
    private String floorName;

    @SerializedName("floor_no")
    @Expose
    private String floorNo;

    private boolean available;


    public String getFloorName() {
        return floorName;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public boolean isAvailable() {
        return available;
    }
}
