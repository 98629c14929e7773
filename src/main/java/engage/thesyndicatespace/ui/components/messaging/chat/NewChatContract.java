/*
 * Declares the callbacks a new-chat view receives on top of BaseView: the user's block list,
 * another user's block list, block-list updates, report results and chat-list updates.
 */
package engage.thesyndicatespace.ui.components.messaging.chat;

import engage.thesyndicatespace.messagenotice.MessageNotice;
import engage.thesyndicatespace.model.base.EmptyModel;
import engage.thesyndicatespace.api.userlist.UserList;
import engage.thesyndicatespace.ui.base.BaseView;

public interface NewChatContract {

    interface NewChatView extends BaseView {
        void onBlockListLoaded(UserList chatResponse);

        void onOtherBlockListLoaded(UserList chatResponse);

        void onBlockListUpdated(MessageNotice messageResponse);

        void onUserReported(MessageNotice messageResponse);

        void onChatListUpdated(EmptyModel emptyModel);

    }
}
