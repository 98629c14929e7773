/*
 * Abstract base that holds the four orders-screen views as public final fields, set once by the
 * subclass constructor from its mapped slots.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class OrdersBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView noFeedText;
    @NonNull
    public final RecyclerView ordersRecycler;
    @NonNull
    public final ShimmerFrameLayout ordersShimmer;
    @NonNull
    public final View shadowView;

    /**
     * localFieldCount goes straight to ViewDataBinding, and the views are stored as given, so the
     * subclass decides which slot fills which field.
     */
    protected OrdersBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView noFeedText, RecyclerView ordersRecycler, ShimmerFrameLayout ordersShimmer, View shadowView) {
        super(bindingComponent, root, localFieldCount);
        this.noFeedText = noFeedText;
        this.ordersRecycler = ordersRecycler;
        this.ordersShimmer = ordersShimmer;
        this.shadowView = shadowView;
    }
}
