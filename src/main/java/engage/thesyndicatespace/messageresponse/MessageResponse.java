/*
 * Wraps a reply with just a message string, which is left null when missing.
 */
package engage.thesyndicatespace.messageresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponse {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
