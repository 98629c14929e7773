/*
 * Holds one bookable meeting room as Gson maps it from JSON: identity, location, image, cost,
 * capacity, floor, its time slots and its amenities. The Java field names drop the meeting_room_
 * prefix of the JSON keys, so a change to a JSON key belongs in the annotation, not the field
 * name. Credits, seating capacity and floor number all arrive as strings.
 */
package engage.thesyndicatespace.meetingrooms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MeetingRoom {

    @SerializedName("meeting_room_id")
    @Expose
    private String id;
    @SerializedName("meeting_room_name")
    @Expose
    private String name;
    @SerializedName("meeting_room_location_id")
    @Expose
    private String locationId;
    @SerializedName("meeting_room_location_name")
    @Expose
    private String locationName;
    @SerializedName("meeting_room_image")
    @Expose
    private String image;
    @SerializedName("meeting_room_credits")
    @Expose
    private String credits;
    @SerializedName("seating_capacity")
    @Expose
    private String seatingCapacity;
    /**
     * Read from the same floor_no key that FloorInfo uses.
     */
    @SerializedName("floor_no")
    @Expose
    private String floorNo;
    /**
     * The slot and amenity lists are null when their keys are missing.
     */
    @SerializedName("meeting_room_slots")
    @Expose
    private List<Slot> slots = null;
    @SerializedName("meeting_room_amenities")
    @Expose
    private List<Amenity> amenities = null;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getImage() {
        return image;
    }

    public String getCredits() {
        return credits;
    }

    public String getSeatingCapacity() {
        return seatingCapacity;
    }

    public List<Slot> getSlots() {
        return slots;
    }

    public List<Amenity> getAmenities() {
        return amenities;
    }

    public String getFloorNo() {
        return floorNo;
    }
}
