/*
 * Wraps the "support_tickets" array as SupportTicket entries; the list stays null when the key is
 * missing.
 */
package engage.thesyndicatespace.api.supportticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupportTickets {

    @SerializedName("support_tickets")
    @Expose
    private List<SupportTicket> supportTickets = null;

    public List<SupportTicket> getSupportTickets() {
        return supportTickets;
    }

}
