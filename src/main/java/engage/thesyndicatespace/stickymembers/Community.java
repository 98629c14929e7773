package engage.thesyndicatespace.stickymembers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member of the community team, with the chat room that the app opens with them.
 */
public class Community {

    /**
     * Gson fills each field from its SerializedName key by reflection. A key absent from the JSON
     * leaves that field null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("room_id")
    @Expose
    private String roomId;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getRoomId() {
        return roomId;
    }
}
