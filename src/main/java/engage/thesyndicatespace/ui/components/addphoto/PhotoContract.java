/*
 * Declares the callback through which PhotoPresenter passes the Profile returned by a photo upload
 * back to its view.
 */
package engage.thesyndicatespace.ui.components.addphoto;

import engage.thesyndicatespace.api.profile.Profile;
import engage.thesyndicatespace.ui.base.BaseView;

public interface PhotoContract {
    interface PhotoView extends BaseView {
        void showResult(final Profile profile);
    }
}
