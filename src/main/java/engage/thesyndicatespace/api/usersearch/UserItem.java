package engage.thesyndicatespace.api.usersearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One hit of the user search.
 */
public class UserItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The login name, which the profile request and @mentions take.
     */
    @SerializedName("user_name")
    @Expose
    private String userName;
    /**
     * As in CommentModel, the JSON key "email" maps to the field emailId.
     */
    @SerializedName("email")
    @Expose
    private String emailId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmailId() {
        return emailId;
    }
}
