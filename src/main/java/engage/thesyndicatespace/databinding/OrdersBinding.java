/*
 * Binds the orders screen: a root layout, one container filled with four order placeholders, and
 * the list, empty-text, shimmer and shadow views handed to OrdersBindingBase. The constructor
 * reads a 10-slot array from mapBindings and links each placeholder as a contained binding before
 * ending with invalidateAll. Invalidate, flush, pending checks and lifecycle owner changes are
 * passed on to all four placeholders in a fixed order.
 */
package engage.thesyndicatespace.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import engage.thesyndicatespace.R;

public class OrdersBinding extends OrdersBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout ordersLayout;
    /**
     * The four placeholder bindings fill slots 2 to 5 inside the orders container at slot 1.
     */
    @Nullable
    private final OrdersPlaceholderBinding ordersPlaceholderOne;
    @Nullable
    private final OrdersPlaceholderBinding ordersPlaceholderTwo;
    @Nullable
    private final OrdersPlaceholderBinding ordersPlaceholderThree;
    @Nullable
    private final OrdersPlaceholderBinding ordersPlaceholderFour;
    /**
     * Starts at -1 in the constructor and becomes 1 on invalidateAll; any nonzero value means a
     * rebind is pending.
     */
    private long dirtyFlags;

    static {
        // There are 10 slots: 0 is the root, 1 the container, 2 to 5 the placeholders, and 6 to 9
        // the views with ids below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(1, new String[]{"item_orders_placeholder", "item_orders_placeholder", "item_orders_placeholder", "item_orders_placeholder"}, new int[]{2, 3, 4, 5}, new int[]{R.layout.item_orders_placeholder, R.layout.item_orders_placeholder, R.layout.item_orders_placeholder, R.layout.item_orders_placeholder});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.shadow_view, 6);
        viewsWithIds.put(R.id.no_feed_text_view, 7);
        viewsWithIds.put(R.id.orders_recycler_view, 8);
        viewsWithIds.put(R.id.orders_shimmer_view, 9);
    }

    public OrdersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private OrdersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 8, 9 and 6 become the base class's empty text, list, shimmer and shadow view,
        // so this argument order must match the base constructor.
        super(bindingComponent, root, 0, (TextView) bindings[7], (RecyclerView) bindings[8], (ShimmerFrameLayout) bindings[9], (View) bindings[6]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ordersLayout = (LinearLayout) bindings[1];
        this.ordersLayout.setTag(null);
        this.ordersPlaceholderOne = (OrdersPlaceholderBinding) bindings[2];
        setContainedBinding(this.ordersPlaceholderOne);
        this.ordersPlaceholderTwo = (OrdersPlaceholderBinding) bindings[3];
        setContainedBinding(this.ordersPlaceholderTwo);
        this.ordersPlaceholderThree = (OrdersPlaceholderBinding) bindings[4];
        setContainedBinding(this.ordersPlaceholderThree);
        this.ordersPlaceholderFour = (OrdersPlaceholderBinding) bindings[5];
        setContainedBinding(this.ordersPlaceholderFour);
        setRootTag(root);
        // This comes last because it calls all four placeholder fields.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared under the lock; only the placeholders need flushing.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.ordersPlaceholderOne);
        executeBindingsOn(this.ordersPlaceholderTwo);
        executeBindingsOn(this.ordersPlaceholderThree);
        executeBindingsOn(this.ordersPlaceholderFour);
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding's own flag is checked first under the lock, then each placeholder until one
        // reports pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.ordersPlaceholderOne.hasPendingBindings() || this.ordersPlaceholderTwo.hasPendingBindings() || this.ordersPlaceholderThree.hasPendingBindings() || this.ordersPlaceholderFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        this.ordersPlaceholderOne.invalidateAll();
        this.ordersPlaceholderTwo.invalidateAll();
        this.ordersPlaceholderThree.invalidateAll();
        this.ordersPlaceholderFour.invalidateAll();
        // The rebind is requested once, after every placeholder has been marked dirty.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ordersPlaceholderOne.setLifecycleOwner(lifecycleOwner);
        this.ordersPlaceholderTwo.setLifecycleOwner(lifecycleOwner);
        this.ordersPlaceholderThree.setLifecycleOwner(lifecycleOwner);
        this.ordersPlaceholderFour.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this always returns false.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are held, so every id is accepted and its value ignored.
        return true;
    }
}
