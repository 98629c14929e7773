package engage.thesyndicatespace.ui.components.messaging.chat;

import engage.thesyndicatespace.messagenotice.MessageNotice;
import engage.thesyndicatespace.model.base.EmptyModel;
import engage.thesyndicatespace.api.userlist.UserList;
import engage.thesyndicatespace.ui.base.BaseView;

/**
 * Contract for the new-chat view.
 */
public interface NewChatContract {

    interface NewChatView extends BaseView {
        /**
         * Paired show and hide calls for history and messages each carry the response they refer
         * to.
         */
        void showChatHistory(UserList chatResponse);

        void hideChatHistory(UserList chatResponse);

        void showChatHistory(MessageNotice messageResponse);

        void hideChatHistory(MessageNotice messageResponse);

        /**
         * Called with an EmptyModel result.
         */
        void showChatHistory(EmptyModel emptyModel);

    }
}
