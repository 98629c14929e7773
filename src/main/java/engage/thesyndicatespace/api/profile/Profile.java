/*
 * Reads a profile update response as a "message" string and a "user_pic" string, either of which
 * is null if the response omits it.
 */
package engage.thesyndicatespace.api.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Profile {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("user_pic")
    @Expose
    private String userPic;

    public String getMessage() {
        return message;
    }

    public String getUserPic() {
        return userPic;
    }
}
