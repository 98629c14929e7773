/*
 * Declares the callback through which UpdateProfilePresenter passes the Notice from a profile
 * update back to its view.
 */
package engage.thesyndicatespace.ui.components.updateprofile;

import engage.thesyndicatespace.api.notice.Notice;
import engage.thesyndicatespace.ui.base.BaseView;

public interface UpdateProfileContract {

    interface ProfileView extends BaseView {

        void showResult(final Notice notice);
    }
}
