/*
 * Room subtype adding an id and a ListFriend that starts as a new instance.
 */
package engage.thesyndicatespace.dto.firebase;

import android.support.annotation.Keep;

@Keep
public class Group extends Room {
    public String id;
    public ListFriend listFriend = new ListFriend();

}
