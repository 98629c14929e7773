/*
 * Wraps a reply listing sticky members as Community objects; the list is null when sticky_members
 * is missing.
 */
package engage.thesyndicatespace.stickymembers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StickyMembersResponse {

    @SerializedName("sticky_members")
    @Expose
    private List<Community> stickyMembers = null;

    public List<Community> getStickyMembers() {
        return stickyMembers;
    }
}
