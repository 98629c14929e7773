/*
 * Same shape as FlagAck: a single boxed Boolean message that is null when the JSON omits it.
 */
package engage.thesyndicatespace.flagresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlagResponse {

    @SerializedName("message")
    @Expose
    private Boolean message;

    public Boolean getMessage() {
        return message;
    }

}
