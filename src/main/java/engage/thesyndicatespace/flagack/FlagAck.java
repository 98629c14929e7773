/*
 * Holds a flag reply whose message is a Boolean, null if the key is absent.
 */
package engage.thesyndicatespace.flagack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlagAck {

    @SerializedName("message")
    @Expose
    private Boolean message;

    public Boolean getMessage() {
        return message;
    }

}
