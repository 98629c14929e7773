/*
 * Request body pairing one event id with a set of user strings, serialized by Gson under the keys
 * eventid and userset.
 */
package engage.thesyndicatespace.dto.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventRequest {

    @SerializedName("eventid")
    @Expose
    private String eventId;

    @SerializedName("userset")
    @Expose
    private ArrayList<String> userSet;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setUserSet(ArrayList<String> userSet) {
        this.userSet = userSet;
    }
}
