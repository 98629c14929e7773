package engage.thesyndicatespace.dto.firebase;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Kept from shrinking; one message of a Consersation. Nothing reads any field of it.
 */
@Keep
public class Message implements Serializable {
}
