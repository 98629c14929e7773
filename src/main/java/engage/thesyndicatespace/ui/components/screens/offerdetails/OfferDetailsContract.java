/*
 * Declares the view callbacks for an offer details screen: one receives the result of a
 * get-in-touch request, the other the user's credit summary.
 */
package engage.thesyndicatespace.ui.components.screens.offerdetails;

import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.ui.base.BaseView;

public interface OfferDetailsContract {

    interface OfferDetailsView extends BaseView {

        void showSubmitResult(MessageAck messageAck);

        void showOfferPrice(CreditsSummary creditsSummary);
    }

}
