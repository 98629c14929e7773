/*
 * Serializable room record made of a list of member strings and a string-to-string info map. Both
 * collections start empty, so the getters return non-null values until a setter stores null.
 */
package engage.thesyndicatespace.dto.firebase;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Keep
public class Room implements Serializable {

    public ArrayList<String> member = new ArrayList<>();
    public Map<String, String> groupInfo = new HashMap<String, String>();

    public Map<String, String> getGroupInfo() {
        return groupInfo;
    }

    public ArrayList<String> getMember() {
        return member;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes the caller makes to that map
     * show up here.
     */
    public void setGroupInfo(Map<String, String> groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setMember(ArrayList<String> member) {
        this.member = member;
    }
}
