/*
 * Defines the category offers view: a BaseView that also takes the loaded OffersResponse for
 * display.
 */
package engage.thesyndicatespace.ui.components.categoryoffers;

import engage.thesyndicatespace.model.offers.OffersResponse;
import engage.thesyndicatespace.ui.base.BaseView;

public interface CategoryOffersContract {
    interface CategoryOffersView extends BaseView {
        void showOffers(OffersResponse offersResponse);
    }
}
