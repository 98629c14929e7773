/*
 * Holds one event as Gson maps it from JSON, with its schedule, place, source link, attendee list
 * and the current user's status. Date and times stay as unparsed strings. Every field is read-only
 * except userStatus, which a caller may overwrite after parsing.
 */
package engage.thesyndicatespace.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Event {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("start_time")
    @Expose
    private String startTime;
    @SerializedName("end_time")
    @Expose
    private String endTime;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Boxed Boolean, so it is null when the JSON lacks user_status, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("user_status")
    @Expose
    private Boolean userStatus;
    /**
     * The JSON key sourcelink has no underscore, unlike the other multi-word keys here.
     */
    @SerializedName("sourcelink")
    @Expose
    private String sourceLink;
    /**
     * Null when attendance is absent from the JSON.
     */
    @SerializedName("attendance")
    @Expose
    private List<EventAttendee> attendance = null;

    public String getId() {
        return id;
    }

    public void setUserStatus(Boolean userStatus){ this.userStatus = userStatus; }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getDate() {
        return date;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public List<EventAttendee> getAttendance() {
        return attendance;
    }

    public Boolean getUserStatus() {
        return userStatus;
    }

    public String getSourceLink() { return sourceLink; }

}
