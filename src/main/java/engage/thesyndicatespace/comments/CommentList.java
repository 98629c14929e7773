/*
 * Wraps a comment-list reply: a status message plus the Comment objects, each carrying its own
 * nested replies.
 */
package engage.thesyndicatespace.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentList {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("comments")
    @Expose
    private List<Comment> comments = null;

    public String getMessage() {
        return message;
    }

    public List<Comment> getComments() {
        return comments;
    }

}
