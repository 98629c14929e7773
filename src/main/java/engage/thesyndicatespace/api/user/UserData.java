/*
 * Unwraps the "user_data" object of a response into a UserProfile, which is null when that object
 * is absent.
 */
package engage.thesyndicatespace.api.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {

    @SerializedName("user_data")
    @Expose
    private UserProfile userData;

    public UserProfile getUserData() {
        return userData;
    }
}
