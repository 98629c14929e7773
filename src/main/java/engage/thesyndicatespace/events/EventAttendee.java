/*
 * Holds one entry of an Event's attendance list: the attendee's id and profile picture value.
 */
package engage.thesyndicatespace.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventAttendee {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Only the id and picture are carried; no name is read.
     */
    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    public String getId() {
        return id;
    }

    public String getProfilePic() {
        return profilePic;
    }

}
