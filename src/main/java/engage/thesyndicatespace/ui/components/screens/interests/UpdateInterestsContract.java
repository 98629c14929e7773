/*
 * Declares the callbacks the interests presenter makes on its screen: one with the result of
 * saving the interests, one with the search suggestions.
 */
package engage.thesyndicatespace.ui.components.screens.interests;

import engage.thesyndicatespace.interests.InterestList;
import engage.thesyndicatespace.api.result.Result;
import engage.thesyndicatespace.ui.base.BaseView;

public interface UpdateInterestsContract {

    interface View extends BaseView {

        /*
            On Interests updated.

         */
        void onInterestsUpdated(Result result);

        /*
            On Interests loaded.

         */
        void onInterestsLoaded(InterestList response);
    }
}
