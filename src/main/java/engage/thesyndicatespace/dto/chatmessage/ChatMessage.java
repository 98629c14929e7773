/*
 * Serializable chat message value object whose fields are public and also reachable through paired
 * getters and setters. @Keep stops code shrinking from removing or renaming the class, so field
 * and accessor names that are looked up by reflection stay intact.
 */
package engage.thesyndicatespace.dto.chatmessage;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class ChatMessage implements Serializable {

    public String id;
    public String message;
    public long sentTime;
    public String to;
    public String senderPhotoUrl;
    /**
     * Starts false, so a message built with the no-argument constructor is unflagged until
     * setBlockUser(true) is called or the public field is set.
     */
    public boolean isBlockUser = false;

    /**
     * Leaves the strings null and sentTime at zero; the fields are meant to be filled afterwards
     * through setters or direct assignment.
     */
    public ChatMessage() {
    }

    public ChatMessage(String id, String message, long sentTime, String to, String senderPhotoUrl, boolean isBlockUser) {
        this.id = id;
        this.message = message;
        this.sentTime = sentTime;
        this.to = to;
        this.senderPhotoUrl = senderPhotoUrl;
        this.isBlockUser=isBlockUser;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderPhotoUrl() {
        return senderPhotoUrl;
    }

    public long getSentTime() {
        return sentTime;
    }

    public String getTo() {
        return to;
    }

    public boolean isBlockUser() {
        return isBlockUser;
    }

    public void setBlockUser(boolean blockUser) {
        isBlockUser = blockUser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSenderPhotoUrl(String senderPhotoUrl) {
        this.senderPhotoUrl = senderPhotoUrl;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
