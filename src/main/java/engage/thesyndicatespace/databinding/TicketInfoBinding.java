/*
 * Declares the views of a ticket conversation screen and the ticket-info fragment variable. The
 * views are a messages RecyclerView, a message field with a send button inside a send layout, the
 * ticket description, a separator and a shadow. A subclass fills the views once in its constructor
 * and implements setActions.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TicketInfoBinding extends ViewDataBinding {
  
    @NonNull
    public final EditText messageEditText;
    @NonNull
    public final RecyclerView messagesRecyclerView;
    @NonNull
    public final ImageView sendButton;
    @NonNull
    public final ConstraintLayout sendMessageLayout;
    @NonNull
    public final TextView separatorText;
    @NonNull
    public final View shadowView;
    @NonNull
    public final TextView ticketDescriptionText;
    /**
     * The subclass reads this when the send button is tapped. It is null until setActions is
     * called.
     */
    @Bindable
    protected engage.thesyndicatespace.ui.components.ticketinfo.TicketInfoFragment actions;

    /**
     * The subclass passes the views in this order. sendButton comes from slot 1 and is the only
     * view that gets a click listener.
     */
    protected TicketInfoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText messageEditText
        , RecyclerView messagesRecyclerView
        , ImageView sendButton
        , ConstraintLayout sendMessageLayout
        , TextView separatorText
        , View shadowView
        , TextView ticketDescriptionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageEditText = messageEditText;
        this.messagesRecyclerView = messagesRecyclerView;
        this.sendButton = sendButton;
        this.sendMessageLayout = sendMessageLayout;
        this.separatorText = separatorText;
        this.shadowView = shadowView;
        this.ticketDescriptionText = ticketDescriptionText;
    }
    public abstract void setActions(@Nullable engage.thesyndicatespace.ui.components.ticketinfo.TicketInfoFragment Actions);

}
