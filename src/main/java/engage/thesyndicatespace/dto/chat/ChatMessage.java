package engage.thesyndicatespace.dto.chat;

/**
 * One bubble of a ticket conversation: the text, who sent it, when (as "yyyy-MM-dd HH:mm:ss")
 * and the sender's photo.
 */
public class ChatMessage {

    private String message;
    private String senderId;
    private String createdAt;
    private String userImage;

    /**
     * senderName is not shown by the ticket screen, which passes "".
     */
    public ChatMessage(String message, String senderId, String senderName, String createdAt, String userImage) {
        // senderName is dropped; there is no field or getter for it. createdAt is kept as the raw
        // string.
        this.message = message;
        this.senderId = senderId;
        this.createdAt = createdAt;
        this.userImage = userImage;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUserImage() {
        return userImage;
    }
}
