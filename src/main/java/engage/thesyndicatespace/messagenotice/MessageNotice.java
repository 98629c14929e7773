/*
 * Carries one message string from a reply; no other keys are read.
 */
package engage.thesyndicatespace.messagenotice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MessageNotice {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }

}
