/*
 * Parses a result response down to its "message" string; Gson ignores any other keys.
 */
package engage.thesyndicatespace.api.result;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
