/*
 * Declares the callback through which the profile presenter hands a loaded user record to its
 * screen.
 */
package engage.thesyndicatespace.ui.components.postprofile;

import engage.thesyndicatespace.api.user.UserData;
import engage.thesyndicatespace.ui.base.BaseView;

public interface PostUserProfileContract {

    interface View extends BaseView {
        void showProfile(UserData profile);
    }
}
