/*
 * Defines the callbacks through which the chat list screen receives user-search results and the
 * signed-in user's chat threads.
 */
package engage.thesyndicatespace.ui.components.chat;

import engage.thesyndicatespace.userlist.UserListResponse;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.ui.base.BaseView;

public interface ChatContract {
    interface ChatView extends BaseView{

        void showSearchResults(UserSearch userSearch);

        void showChats(UserListResponse userListResponse);
    }
}
