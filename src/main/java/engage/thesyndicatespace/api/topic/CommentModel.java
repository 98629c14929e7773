package engage.thesyndicatespace.api.topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The author of a topic, comment or ticket reply, as the "user_info" object of those replies.
 */
public class CommentModel {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * name comes as its own key. Nothing here builds it from first_name and last_name.
     */
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    /**
     * The JSON key "email" maps to emailId, so renaming the field leaves the key unchanged.
     */
    @SerializedName("email")
    @Expose
    private String emailId;
    /**
     * The login name, which the profile request takes.
     */
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("pic")
    @Expose
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPic() {
        return pic;
    }
}
