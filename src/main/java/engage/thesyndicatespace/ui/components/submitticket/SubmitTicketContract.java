/*
 * Declares the callback through which the ticket presenter passes the server's reply to the ticket
 * form.
 */
package engage.thesyndicatespace.ui.components.submitticket;

import engage.thesyndicatespace.api.response.TicketResponse;
import engage.thesyndicatespace.ui.base.BaseView;

public interface SubmitTicketContract {

    interface View extends BaseView {
        void showResult(TicketResponse response);
    }
}
