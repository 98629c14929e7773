/*
 * Declares the callback through which the offers presenter hands loaded home content to its view.
 */
package engage.thesyndicatespace.ui.components.main.offers;

import engage.thesyndicatespace.model.home.HomeContent;
import engage.thesyndicatespace.ui.base.BaseView;

public interface OffersContract {
    interface OffersView extends BaseView {
        void onOffersLoaded(HomeContent offers);
    }
}
