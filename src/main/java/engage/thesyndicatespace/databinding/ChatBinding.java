/*
 * Base binding for a chat screen layout. It keeps final references to the layout's shimmer
 * placeholder, empty-feed text, list and shadow view. A subclass finds those views in the inflated
 * layout and passes them in, and no data is bound here.
 */
package engage.thesyndicatespace.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ChatBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerView;

    @NonNull
    public final TextView noFeedTextView;

    @NonNull
    public final RecyclerView notificationsRecyclerView;

    @NonNull
    public final View shadowView;

    /**
     * Stores each argument as given, so the subclass alone decides which inflated view goes to
     * which parameter.
     */
    protected ChatBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount, ShimmerFrameLayout shimmerView, TextView noFeedTextView, RecyclerView notificationsRecyclerView, View shadowView) {
        super(bindingComponent, root, localFieldCount);
        this.shimmerView = shimmerView;

        this.noFeedTextView = noFeedTextView;

        this.notificationsRecyclerView = notificationsRecyclerView;

        this.shadowView = shadowView;

    }





}
