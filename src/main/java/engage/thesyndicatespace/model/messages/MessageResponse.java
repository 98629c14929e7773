/*
 * Gson model for a reply carrying a message and a separate credits response string, with getters
 * only.
 */
package engage.thesyndicatespace.model.messages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageResponse {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Read from the credits_response key; it stays null when that key is absent.
     */
    @SerializedName("credits_response")
    @Expose
    private String creditsResponse;

    public String getMessage() {
        return message;
    }

    public String getCreditsResponse() {
        return creditsResponse;
    }
}
