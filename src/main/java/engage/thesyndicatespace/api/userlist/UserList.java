/*
 * Reads the "users" array as plain strings rather than objects; the list is null when the key is
 * missing.
 */
package engage.thesyndicatespace.api.userlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserList {

    @SerializedName("users")
    @Expose
    private List<String> users = null;

    public List<String> getUsers() {
        return users;
    }
}
