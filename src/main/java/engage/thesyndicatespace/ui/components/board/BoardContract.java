/*
 * Declares the callbacks that BoardPresenter uses to hand server replies back to the board screen:
 * found users, a page of posts, and the results of a report, a delete and a like.
 */
package engage.thesyndicatespace.ui.components.board;

import engage.thesyndicatespace.api.topic.TopicList;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.messagedetail.MessageDetail;
import engage.thesyndicatespace.model.status.StatusResponse;
import engage.thesyndicatespace.ui.base.BaseView;

public interface BoardContract {


  interface View extends BaseView {

    void showUsers(UserSearch users);

    void showTopics(TopicList topics);

    void showMessage(MessageAck ack);

    void showDelete(MessageDetail message);

    void showLike(StatusResponse likeStatus);

  }

}
