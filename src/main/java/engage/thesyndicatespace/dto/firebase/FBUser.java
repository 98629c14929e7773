package engage.thesyndicatespace.dto.firebase;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Kept from shrinking; the user that Friend extends. Nothing reads any field of it.
 */
@Keep
public class FBUser implements Serializable {
}
