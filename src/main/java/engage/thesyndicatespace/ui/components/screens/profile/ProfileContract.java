/*
 * Declares the callbacks the profile presenter makes on its screen: the loaded user profile and
 * the result of a photo upload.
 */
package engage.thesyndicatespace.ui.components.screens.profile;

import engage.thesyndicatespace.api.profile.Profile;
import engage.thesyndicatespace.api.user.UserData;
import engage.thesyndicatespace.ui.base.BaseView;

public interface ProfileContract {

    interface View extends BaseView {

        /*
            On user data loaded.

         */
        void onProfileLoaded(UserData response);

        /*
            On photo upload call success.

         */
        void onPhotoUploaded(Profile response);
    }
}
