/*
 * Parses a notice response down to its "message" string, which is null when the key is missing.
 */
package engage.thesyndicatespace.api.notice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notice {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
