/*
 * Base binding for a support ticket card: seven final view references plus a bindable
 * SupportTicket. The views cover description, title, id, image, raise date, status text and status
 * icon. TicketBindingImpl fills these from its bindings array and writes only the title and id
 * text from the ticket.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.api.supportticket.SupportTicket;
import engage.thesyndicatespace.custom.views.CornersImageView;

public abstract class AbstractTicketBinding extends ViewDataBinding {

    /**
     * Parameters are positional. TicketBindingImpl passes slots 5, 1, 2, 3, 4, 7, 6 in this order,
     * so adding or reordering a parameter means updating that cast list too.
     */
    protected AbstractTicketBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    @NonNull TextView eventDescription,
                                    @NonNull TextView ticketTitle,
                                    @NonNull TextView ticketId,
                                    @NonNull CornersImageView ticketImage,
                                    @NonNull TextView ticketRiseDate,
                                    @NonNull TextView ticketStatus,
                                    @NonNull ImageView ticketStatusImageView) {
        super(bindingComponent, root, localFieldCount);
        this.eventDescription = eventDescription;
        this.ticketTitle = ticketTitle;
        this.ticketId = ticketId;
        this.ticketImage = ticketImage;
        this.ticketRiseDate = ticketRiseDate;
        this.ticketStatus = ticketStatus;
        this.ticketStatusImageView = ticketStatusImageView;
    }
    @NonNull
    public final TextView eventDescription;
    @NonNull
    public final TextView ticketTitle;
    @NonNull
    public final TextView ticketId;
    @NonNull
    public final CornersImageView ticketImage;
    @NonNull
    public final TextView ticketRiseDate;
    @NonNull
    public final TextView ticketStatus;
    @NonNull
    public final ImageView ticketStatusImageView;
    /**
     * Read once per executeBindings pass in TicketBindingImpl; a null ticket makes the title and
     * id text null.
     */
    @Bindable
    protected SupportTicket ticket;

}
