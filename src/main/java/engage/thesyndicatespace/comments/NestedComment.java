/*
 * Holds one reply under a Comment; unlike Comment it has no topic id and no further nesting, so
 * replies go only one level deep.
 */
package engage.thesyndicatespace.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import engage.thesyndicatespace.api.topic.CommentModel;

public class NestedComment {

    @SerializedName("comment_id")
    @Expose
    private String commentId;
    /**
     * Author details, the same CommentModel type that Comment uses.
     */
    @SerializedName("user_info")
    @Expose
    private CommentModel userInfo;
    @SerializedName("comment")
    @Expose
    private String comment;

    public String getCommentId() {
        return commentId;
    }

    public CommentModel getUserInfo() {
        return userInfo;
    }

    public String getComment() {
        return comment;
    }

}
