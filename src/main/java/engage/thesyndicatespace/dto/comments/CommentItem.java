package engage.thesyndicatespace.dto.comments;

/**
 * One row of the flat comment list: view type 0 is a top-level comment, filled from the first six
 * values, and view type 1 is a reply, filled from the nested values only. The topic id and the
 * reply's comment and user ids are not kept, since no row reads them.
 */
public class CommentItem {

    private String commentId;
    private String comment;
    private String userId;
    private String userName;
    private String userPic;
    private String nestedComment;
    private String nestedUserName;
    private String nestedUserPic;
    private int viewType;

    /**
     * All ids and texts are Strings, so swapping two arguments still compiles. Keep the order
     * exact.
     */
    public CommentItem(String topicId, String commentId, String comment, String userId, String userName,
            String userPic, String nestedCommentId, String nestedComment, String nestedUserId,
            String nestedUserName, String nestedUserPic, int viewType) {
        this.commentId = commentId;
        this.comment = comment;
        this.userId = userId;
        this.userName = userName;
        this.userPic = userPic;
        this.nestedComment = nestedComment;
        this.nestedUserName = nestedUserName;
        this.nestedUserPic = nestedUserPic;
        this.viewType = viewType;
    }

    /**
     * For a reply row this is still the top-level comment's id; the reply's own id is not kept.
     */
    public String getCommentId() {
        return commentId;
    }

    public String getComment() {
        return comment;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The text shown in the row: the reply's text for a reply row.
     */
    public String getCommentText() {
        // Any viewType other than 1, not only 0, reads the top-level fields.
        return viewType == 1 ? nestedComment : comment;
    }

    public String getUserName() {
        return viewType == 1 ? nestedUserName : userName;
    }

    public String getUserAvatar() {
        return viewType == 1 ? nestedUserPic : userPic;
    }

    public int getViewType() {
        return viewType;
    }
}
