/*
 * Declares the two callbacks the orders presenter uses to deliver a page of bookings and the
 * outcome of a cancellation to its view.
 */
package engage.thesyndicatespace.ui.components.main.orders;

import engage.thesyndicatespace.api.booking.Transactions;
import engage.thesyndicatespace.messageresponse.MessageResponse;
import engage.thesyndicatespace.ui.base.BaseView;

public interface OrdersContract {
    interface OrdersView extends BaseView {
        void showOrders(Transactions transactions);

        void showCancelResult(MessageResponse messageResponse);
    }
}
