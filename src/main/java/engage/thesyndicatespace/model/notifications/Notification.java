package engage.thesyndicatespace.model.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification of a user: the message is "<text>_ENGAGE69_<topic id>", the date
 * "yyyy-MM-dd HH:mm:ss".
 */
public class Notification {

    /**
     * Kept as the raw string; nothing here splits off the text or the topic id.
     */
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The date stays a string and is never parsed here.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }
}
