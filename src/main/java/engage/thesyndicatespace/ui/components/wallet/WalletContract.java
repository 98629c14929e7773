package engage.thesyndicatespace.ui.components.wallet;

import engage.thesyndicatespace.api.booking.Transactions;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.ui.base.BaseView;

/**
 * Contract between the wallet presenter and its view; both view callbacks share the name
 * showCredits and differ only in parameter type.
 */
public interface WalletContract {

    interface WalletView extends BaseView {

        void showCredits(Transactions bookings);

        void showCredits(CreditsSummary creditsSummary);
    }
}
