/*
 * Maps one topic from a topic list: its ids, description, image, tags, creation time, the author's
 * nested "user_info" parsed as CommentModel, and like and comment counters with a like flag. The
 * two counters and the flag are the only fields with setters, so they are the only values that can
 * change after parsing. All other fields keep what the JSON gave.
 */
package engage.thesyndicatespace.api.topic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Topic {

    @SerializedName("topic_id")
    @Expose
    private String topicId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("user_info")
    @Expose
    private CommentModel userInfo;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed Integer count, so a missing key gives null, and arithmetic such as likes + 1 on that
     * null throws NullPointerException.
     */
    @SerializedName("likes")
    @Expose
    private Integer likes;
    /**
     * Holds a count under "comments", not a list of comment objects.
     */
    @SerializedName("comments")
    @Expose
    private Integer comments;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    /**
     * The "isLike" key is camel case, unlike the snake-case keys around it, so the serialized name
     * must match it exactly.
     */
    @SerializedName("isLike")
    @Expose
    private Boolean isLike;
    @SerializedName("tags")
    @Expose
    private String tags;

    public String getTopicId() {
        return topicId;
    }

    public void setIsLike(Boolean isLike) {
        this.isLike = isLike;
    }

    public void setLikes(Integer likes) {
        this.likes = likes;
    }

    public void setComments(Integer comments) {
        this.comments = comments;
    }

    public String getUserId() {
        return userId;
    }

    public String getDescription() {
        return description;
    }

    public CommentModel getUserInfo() {
        return userInfo;
    }

    public String getImage() {
        return image;
    }

    public Integer getLikes() {
        return likes;
    }

    public Integer getComments() {
        return comments;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Boolean getIsLike() {
        return isLike;
    }

    public String getTags() {
        return tags;
    }
}
