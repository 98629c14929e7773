/*
 * Declares what the wallet presenter may ask its view to show: one page of transactions and a
 * credits summary, on top of what BaseView offers.
 */
package engage.thesyndicatespace.ui.components.wallet;

import engage.thesyndicatespace.api.booking.Transactions;
import engage.thesyndicatespace.credits.CreditsSummary;
import engage.thesyndicatespace.ui.base.BaseView;

/**
 * Contract between the wallet presenter and its view.
 */
public interface WalletContract {

    interface WalletView extends BaseView {

        void showTransactions(Transactions transactions);

        void showCredits(CreditsSummary creditsSummary);
    }
}
