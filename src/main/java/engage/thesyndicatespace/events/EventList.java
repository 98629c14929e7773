/*
 * Wraps an events reply; getEvents returns null, not an empty list, when the events key is
 * missing.
 */
package engage.thesyndicatespace.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventList {

    @SerializedName("events")
    @Expose
    private List<Event> events = null;

    public List<Event> getEvents() {
        return events;
    }

}
