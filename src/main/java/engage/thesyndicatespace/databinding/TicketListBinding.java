/*
 * Declares the views of the ticket list screen as public final fields that the constructor sets
 * once. They are an add-ticket FloatingActionButton, a tickets RecyclerView, a ShimmerFrameLayout,
 * an empty-feed message and a shadow. It also declares the ticket list fragment variable, which a
 * subclass stores through setActions.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class TicketListBinding extends ViewDataBinding {
  
    @NonNull
    public final FloatingActionButton addTicketButton;
    @NonNull
    public final TextView noFeedText;
    @NonNull
    public final View shadowView;
    @NonNull
    public final RecyclerView ticketsRecyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    /**
     * This field is named mActions, unlike the actions field in the other bindings, so subclass
     * code must use this name.
     */
    @Bindable
    protected engage.thesyndicatespace.ui.components.tickets.TicketListFragment mActions;

    protected TicketListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FloatingActionButton addTicketButton
        , TextView noFeedText
        , View shadowView
        , RecyclerView ticketsRecyclerView
        , ShimmerFrameLayout shimmerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addTicketButton = addTicketButton;
        this.noFeedText = noFeedText;
        this.shadowView = shadowView;
        this.ticketsRecyclerView = ticketsRecyclerView;
        this.shimmerLayout = shimmerLayout;
    }
    /**
     * Left to a subclass to implement. Only the field and this signature are declared here.
     */
    public abstract void setActions(@Nullable engage.thesyndicatespace.ui.components.tickets.TicketListFragment Actions);

}
