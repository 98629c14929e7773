/*
 * Maps the ticket data in a detail response: ticket id, description, category id and a Boolean
 * status. These are a subset of the keys SupportTicket reads.
 */
package engage.thesyndicatespace.api.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketInfo {

    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("ticket_description")
    @Expose
    private String ticketDescription;
    @SerializedName("ticket_category_id")
    @Expose
    private String ticketCategoryId;
    /**
     * Boxed, so a missing "ticket_status" gives null rather than false, and unboxing that null
     * throws NullPointerException.
     */
    @SerializedName("ticket_status")
    @Expose
    private Boolean ticketStatus;

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }

    public String getTicketCategoryId() {
        return ticketCategoryId;
    }

    public Boolean getTicketStatus() {
        return ticketStatus;
    }
}
