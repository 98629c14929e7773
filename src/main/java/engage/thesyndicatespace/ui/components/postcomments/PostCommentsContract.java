/*
 * Declares the callbacks the post comments screen implements to receive presenter results: the
 * post itself, its comment list, the outcomes of posting and deleting a comment, and like state
 * from two response types.
 */
package engage.thesyndicatespace.ui.components.postcomments;

import engage.thesyndicatespace.comments.CommentList;
import engage.thesyndicatespace.flagresponse.FlagResponse;
import engage.thesyndicatespace.messagestatus.MessageStatus;
import engage.thesyndicatespace.api.reply.Reply;
import engage.thesyndicatespace.model.status.StatusResponse;
import engage.thesyndicatespace.api.topic.TopicList;
import engage.thesyndicatespace.ui.base.BaseView;

public interface PostCommentsContract {
    interface PostCommentsView extends BaseView {

        void showCommentDeleted(MessageStatus messageStatus);

        void showReply(Reply reply);

        void showTopic(TopicList topicList);

        void showLikeStatus(StatusResponse statusResponse);

        void showFlagStatus(FlagResponse flagResponse);

        void showComments(CommentList commentList);
    }
}
