/*
 * Maps one reply on a ticket: the author's user id, the reply text, its timestamp as a string, and
 * the nested "user_info" object parsed as a CommentModel.
 */
package engage.thesyndicatespace.api.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import engage.thesyndicatespace.api.topic.CommentModel;

public class TicketReply {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("reply_message")
    @Expose
    private String replyMessage;
    @SerializedName("timestamp")
    @Expose
    private String timestamp;
    /**
     * Parsed as a nested object of the same type Topic uses for its "user_info". It is null when
     * the reply has no such key.
     */
    @SerializedName("user_info")
    @Expose
    private CommentModel userInfo;

    public String getUserId() {
        return userId;
    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public CommentModel getUserInfo() {
        return userInfo;
    }

}
