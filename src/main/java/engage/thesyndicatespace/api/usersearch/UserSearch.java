/*
 * Wraps the "user_search" array as UserItem entries; the list is null when the response omits it.
 */
package engage.thesyndicatespace.api.usersearch;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSearch {

    @SerializedName("user_search")
    @Expose
    private List<UserItem> userSearch = null;

    public List<UserItem> getUserSearch() {
        return userSearch;
    }
}
