/*
 * Request body pairing a user name with a list of interests, serialized by Gson under user_name
 * and interests. It is built empty and then filled through the two setters.
 */
package engage.thesyndicatespace.dto.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class InterestsRequest {

    @SerializedName("user_name")
    @Expose
    private String userName;

    @SerializedName("interests")
    @Expose
    private ArrayList<String> interests;

    public InterestsRequest() {

    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setInterests(ArrayList<String> interests) {
        this.interests = interests;
    }
}
