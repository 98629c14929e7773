/*
 * Holds one top-level comment as Gson maps it from JSON: its id, topic id, text, the author's
 * CommentModel and a list of NestedComment replies. With getters only, its values come solely from
 * deserialization.
 */
package engage.thesyndicatespace.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import engage.thesyndicatespace.api.topic.CommentModel;

import java.util.List;

public class Comment {

    @SerializedName("comment_id")
    @Expose
    private String commentId;
    @SerializedName("user_info")
    @Expose
    private CommentModel userInfo;
    @SerializedName("topic_id")
    @Expose
    private String topicId;
    @SerializedName("comment")
    @Expose
    private String comment;
    /**
     * Left null when the JSON omits nested_comments, so callers must check before iterating.
     */
    @SerializedName("nested_comments")
    @Expose
    private List<NestedComment> nestedComments = null;

    public String getCommentId() {
        return commentId;
    }

    public CommentModel getUserInfo() {
        return userInfo;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getComment() {
        return comment;
    }

    public List<NestedComment> getNestedComments() {
        return nestedComments;
    }

}
