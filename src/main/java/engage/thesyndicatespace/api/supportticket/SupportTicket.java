/*
 * Maps one support ticket from JSON: a record id, a separate ticket id, description, category id,
 * image, status and timestamp. Every value is a string except the status, which is a Boolean.
 */
package engage.thesyndicatespace.api.supportticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportTicket {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ticket_id")
    @Expose
    private String ticketId;
    @SerializedName("ticket_description")
    @Expose
    private String ticketDescription;
    /**
     * The category id is stored as a string, matching the string ids held by Category and
     * CategoryTree.
     */
    @SerializedName("ticket_category_id")
    @Expose
    private String ticketCategoryId;
    @SerializedName("ticket_image")
    @Expose
    private String ticketImage;
    /**
     * Boxed Boolean, so a ticket without "ticket_status" yields null from getTicketStatus, and a
     * plain boolean check on that value throws NullPointerException.
     */
    @SerializedName("ticket_status")
    @Expose
    private Boolean ticketStatus;
    @SerializedName("ticket_timestamp")
    @Expose
    private String ticketTimestamp;

    public String getId() {
        return id;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }

    public String getTicketCategoryId() {
        return ticketCategoryId;
    }

    public String getTicketImage() {
        return ticketImage;
    }

    public Boolean getTicketStatus() {
        return ticketStatus;
    }

    public String getTicketTimestamp() {
        return ticketTimestamp;
    }

}
