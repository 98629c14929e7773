/*
 * Declares the callback a create-post screen implements to receive the reply to an upload and the
 * users found by a mention search.
 */
package engage.thesyndicatespace.ui.components.createpost;

import engage.thesyndicatespace.api.reply.Reply;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.ui.base.BaseView;

public interface CreatePostContract {


    interface PostCallback extends BaseView {
        void onPostResult(Reply reply);

        void onUsersLoaded(UserSearch users);

    }
}
