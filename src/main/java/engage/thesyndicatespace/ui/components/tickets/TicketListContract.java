/*
 * Callback the ticket list view gets from its presenter once the user's tickets load or fail.
 */
package engage.thesyndicatespace.ui.components.tickets;

import engage.thesyndicatespace.api.supportticket.SupportTickets;
import engage.thesyndicatespace.ui.base.BaseView;

public interface TicketListContract {
    interface View extends BaseView {

        void onTicketsLoaded(SupportTickets ticketDetails);
    }
}
