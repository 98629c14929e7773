/*
 * Fills a support ticket card from a SupportTicket: getId goes to ticketId and
 * getTicketDescription goes to ticketTitle. setTicket and invalidateAll mark bits in dirtyFlags
 * and request a rebind. executeBindings snapshots and clears the bits, then writes both labels
 * when either bit is set. The image, date, description and status views are located and passed to
 * the base class but get no values from this binding.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.supportticket.SupportTicket;
import engage.thesyndicatespace.custom.views.CornersImageView;

public class TicketBindingImpl extends AbstractTicketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        // Slots 3 to 7 come from these ids. Slots 0 to 2, the card root and the title and id
        // labels, come from binding tags and have those tags cleared in the constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ticket_image, 3);
        viewIds.put(R.id.ticket_rise_date, 4);
        viewIds.put(R.id.event_description, 5);
        viewIds.put(R.id.ticket_status_image_view, 6);
        viewIds.put(R.id.ticket_status, 7);
    }

    /**
     * The root CardView from slot 0 is not a base-class field, so it is kept here.
     */
    @NonNull
    private final CardView rootLayout;

    public TicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven views the base class exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                includedLayouts, viewIds));
    }

    private TicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the base constructor: the status text at 7 comes before the status image at
        // 6.
        super(bindingComponent, root, 0,
                (TextView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[2],
                (CornersImageView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[7],
                (ImageView) bindings[6]);
        this.rootLayout = (CardView) bindings[0];
        // Only the three tag-located views have their tags cleared; the id-mapped views keep their
        // tags.
        this.rootLayout.setTag(null);
        this.ticketTitle.setTag(null);
        this.ticketId.setTag(null);
        setRootTag(root);
        // The first pass writes null title and id text, because no ticket has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit 0x2, which satisfies the 0x3 mask in executeBindings.
            dirtyFlags = 2 ;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 34 matches the id setTicket notifies; any other id returns false.
        if (34 == variableId) {
            setTicket((SupportTicket) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTicket(@Nullable SupportTicket Ticket) {
        this.ticket = Ticket;
        synchronized(this) {
            // Keeps any pending 0x2 by OR-ing in 0x1.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local copy is used for the rest of the pass, so bits set meanwhile trigger a
            // later pass instead of being cleared here.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SupportTicket ticket = this.ticket;
        java.lang.String ticketIdString = null;
        java.lang.String ticketTitleString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null ticket both strings stay null and are still written to the labels.
            if (ticket != null) {
                ticketIdString = ticket.getId();
                // The title label is filled from getTicketDescription.
                ticketTitleString = ticket.getTicketDescription();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.ticketTitle, ticketTitleString);
            TextViewBindingAdapter.setText(this.ticketId, ticketIdString);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ticket
        flag 1 (0x2L): null
    flag mapping end*/
}
