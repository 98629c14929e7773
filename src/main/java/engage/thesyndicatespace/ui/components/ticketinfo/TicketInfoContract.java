/*
 * Callbacks the ticket detail view gets from its presenter: one when a posted reply is answered,
 * one when the ticket loads.
 */
package engage.thesyndicatespace.ui.components.ticketinfo;

import engage.thesyndicatespace.api.message.MessageResponse;
import engage.thesyndicatespace.api.ticket.TicketDetails;
import engage.thesyndicatespace.ui.base.BaseView;

public interface TicketInfoContract {
    interface View extends BaseView {

        void onMessageSent(MessageResponse message);

        void onTicketLoaded(TicketDetails details);

    }
}
