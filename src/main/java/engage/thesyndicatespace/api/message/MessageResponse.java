/*
 * Reads only a response's "message" key into a string; unknown keys are ignored and a missing one
 * leaves null.
 */
package engage.thesyndicatespace.api.message;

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
