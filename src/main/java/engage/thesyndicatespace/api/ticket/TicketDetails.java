/*
 * Holds one ticket's detail response as two lists: the replies under "ticket_replies" and the
 * ticket data under "ticket_info".
 */
package engage.thesyndicatespace.api.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketDetails {

    @SerializedName("ticket_replies")
    @Expose
    private List<TicketReply> ticketReplies = null;
    /**
     * The info is a list rather than a single object, so callers index into it and must handle a
     * null or empty list.
     */
    @SerializedName("ticket_info")
    @Expose
    private List<TicketInfo> ticketInfo = null;

    public List<TicketReply> getTicketReplies() {
        return ticketReplies;
    }

    public List<TicketInfo> getTicketInfo() {
        return ticketInfo;
    }
}
