/*
 * Wraps a users reply as a list of UserItem, null rather than empty when users is missing.
 */
package engage.thesyndicatespace.userlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListResponse {

    @SerializedName("users")
    @Expose
    private List<UserItem> users = null;

    public List<UserItem> getUsers() {
        return users;
    }

}
