package engage.thesyndicatespace.dto.firebase;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Kept from shrinking; the friend list of a Group. Nothing reads any field of it.
 */
@Keep
public class ListFriend implements Serializable {
}
