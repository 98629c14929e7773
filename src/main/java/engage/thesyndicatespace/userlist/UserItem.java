/*
 * Holds one user in a user list: id, name, email, designation and picture. Unlike most reply types
 * here, every field has a public setter, so instances can be built or edited in code as well as
 * filled by Gson.
 */
package engage.thesyndicatespace.userlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserItem {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Mapped from user_email, while UserInfo reads email from a plain email key.
     */
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("pic")
    @Expose
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) { this.id = id; }

    public String getName() {
        return name;
    }

    public void setName(String name) { this.name = name; }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) { this.userEmail = userEmail; }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) { this.designation = designation; }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) { this.pic = pic; }

}
