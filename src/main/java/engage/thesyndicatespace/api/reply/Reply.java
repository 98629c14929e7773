/*
 * Holds a reply response's "message" and "response" keys as two separate strings; either stays
 * null when its key is missing.
 */
package engage.thesyndicatespace.api.reply;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reply {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private String response;

    public String getMessage() {
        return message;
    }

    public String getResponse() {
        return response;
    }
}
