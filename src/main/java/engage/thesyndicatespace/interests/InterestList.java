/*
 * Wraps an interests reply, reusing the Interest type from the user API package; the list stays
 * null if interests is missing.
 */
package engage.thesyndicatespace.interests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import engage.thesyndicatespace.api.user.Interest;

import java.util.List;

public class InterestList {

    @SerializedName("interests")
    @Expose
    private List<Interest> interests = null;

    public List<Interest> getInterests() {
        return interests;
    }
}
