/*
 * Holds three views of an offers screen in public final fields set once by the constructor: an
 * empty-feed text, a shimmer loading view and the offers list. It declares no model.
 * FragmentCategoryOffersBinding maps the layout and passes these views in parameter order.
 */
package engage.thesyndicatespace.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class OffersBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final TextView noFeedText;
    @NonNull
    public final ShimmerFrameLayout shimmerView;
    @NonNull
    public final RecyclerView offersRecyclerView;

    protected OffersBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView noFeedText
        , com.facebook.shimmer.ShimmerFrameLayout shimmerView
        , android.support.v7.widget.RecyclerView offersRecyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.noFeedText = noFeedText;
        this.shimmerView = shimmerView;
        this.offersRecyclerView = offersRecyclerView;
    }
}
