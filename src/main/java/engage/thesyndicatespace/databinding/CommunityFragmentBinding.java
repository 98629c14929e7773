/*
 * Holds four views of the community screen: a list, a shimmer loading view, an empty-feed text and
 * a shadow view. It declares no model and no abstract members, so a subclass only maps the layout
 * and passes these views in, and all binding logic lives in that subclass.
 */
package engage.thesyndicatespace.databinding;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class CommunityFragmentBinding extends android.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView communityRecyclerView;
    @NonNull
    public final ShimmerFrameLayout shimmerView;
    @NonNull
    public final TextView noFeedText;
    @NonNull
    public final View shadowView;

    /**
     * Subclasses pass the views in this order.
     */
    protected CommunityFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView communityRecyclerView
        , com.facebook.shimmer.ShimmerFrameLayout shimmerView
        , android.widget.TextView noFeedText
        , android.view.View shadowView
    ) {
        // The fields are final and set once here, so a view cannot be swapped after construction.
        super(bindingComponent, root, localFieldCount);
        this.communityRecyclerView = communityRecyclerView;
        this.shimmerView = shimmerView;
        this.noFeedText = noFeedText;
        this.shadowView = shadowView;
    }
}
