/*
 * Wraps a meeting-room reply that carries two separate lists, the rooms and the floors; both stay
 * null when their keys are absent.
 */
package engage.thesyndicatespace.meetingrooms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetingRoomsResponse {

    @SerializedName("meeting_rooms")
    @Expose
    private List<MeetingRoom> meetingRooms = null;

    @SerializedName("floors_list")
    @Expose
    private List<FloorInfo> floorsList = null;

    public List<MeetingRoom> getMeetingRooms() {
        return meetingRooms;
    }

    public List<FloorInfo> getFloorsList() {
        return floorsList;
    }
}
