/*
 * Concrete binding for the events layout. Static tables tell mapBindings where each view and
 * included layout goes in an 11-slot array, and the constructor reads typed views out of that
 * array. Four copies of the events placeholder layout are included inside the linear layout and
 * held as child bindings. The layout has no variables of its own, so running bindings only
 * forwards to the four children, and invalidate, pending checks and lifecycle calls are passed
 * down to them as well. A single dirty flag, read and written under the object lock, marks that a
 * rebind is needed.
 */
package engage.thesyndicatespace.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

import engage.thesyndicatespace.R;

public class EventsBindingImpl extends EventsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 is the root, 1 the linear layout, 2 to 5 the included placeholders, and
        // 6 to 10 the views with ids.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(11);
        // The four includes sit inside the view at slot 1 and land in slots 2, 3, 4 and 5, all
        // inflated from the same placeholder layout.
        sIncludes.setIncludes(1, new String[]{"item_events_placeholder",
                        "item_events_placeholder", "item_events_placeholder",
                        "item_events_placeholder"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.item_events_placeholder,
                        R.layout.item_events_placeholder,
                        R.layout.item_events_placeholder,
                        R.layout.item_events_placeholder});
        // Maps view ids to array slots; the casts in the constructor depend on these exact slot
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow_view, 6);
        sViewsWithIds.put(R.id.no_feed_text_view, 7);
        sViewsWithIds.put(R.id.events_shimmer_view, 8);
        sViewsWithIds.put(R.id.swipeContainer, 9);
        sViewsWithIds.put(R.id.events_recycler_view, 10);
    }

    // views
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final LinearLayout linearLayout;
    // included placeholder layouts
    @Nullable
    private final engage.thesyndicatespace.databinding.EventDetailsBindingBase placeholderOne;
    @Nullable
    private final engage.thesyndicatespace.databinding.EventDetailsBindingBase placeholderTwo;
    @Nullable
    private final engage.thesyndicatespace.databinding.EventDetailsBindingBase placeholderThree;
    @Nullable
    private final engage.thesyndicatespace.databinding.EventDetailsBindingBase placeholderFour;
    /**
     * Starts as -1, with all bits set, so a new binding counts as pending; invalidateAll in the
     * constructor then sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public EventsBindingImpl(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // mapBindings walks the root view and fills the 11-slot array from the two tables before
        // the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private EventsBindingImpl(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // Slots must match sViewsWithIds: 10 list, 8 shimmer, 7 empty text, 6 shadow, 9 swipe
        // container. The 0 is the local observable field count, since nothing is observed.
        super(bindingComponent,
                root,
                0,
                (RecyclerView) bindings[10],
                (ShimmerFrameLayout) bindings[8],
                (TextView) bindings[7],
                (View) bindings[6],
                (SwipeRefreshLayout) bindings[9]);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        // The tags the processed layout used to locate these views are cleared once the views are
        // found.
        this.constraintLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);

        this.placeholderOne = (engage.thesyndicatespace.databinding.EventDetailsBindingBase) bindings[2];
        // Registering each placeholder as a contained binding ties it to this binding as its
        // parent.
        setContainedBinding(this.placeholderOne);
        this.placeholderTwo = (engage.thesyndicatespace.databinding.EventDetailsBindingBase) bindings[3];
        setContainedBinding(this.placeholderTwo);
        this.placeholderThree = (engage.thesyndicatespace.databinding.EventDetailsBindingBase) bindings[4];
        setContainedBinding(this.placeholderThree);
        this.placeholderFour = (engage.thesyndicatespace.databinding.EventDetailsBindingBase) bindings[5];
        setContainedBinding(this.placeholderFour);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);

        // Marks everything dirty and requests the first rebind, covering the four children as
        // well.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a change marked while binding runs is
        // kept for the next pass; the value read is not used further because there are no
        // variables.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each placeholder runs its own pending bindings, in order.
        executeBindingsOn(this.placeholderOne);
        executeBindingsOn(this.placeholderTwo);
        executeBindingsOn(this.placeholderThree);
        executeBindingsOn(this.placeholderFour);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Any child with pending work makes the whole binding pending, even when this binding's
        // own flag is clear.
        if (placeholderOne.hasPendingBindings()) {
            return true;
        }
        if (placeholderTwo.hasPendingBindings()) {
            return true;
        }
        if (placeholderThree.hasPendingBindings()) {
            return true;
        }
        if (placeholderFour.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, as nothing else is tracked.
            mDirtyFlags = 0x1L;
        }
        placeholderOne.invalidateAll();
        placeholderTwo.invalidateAll();
        placeholderThree.invalidateAll();
        placeholderFour.invalidateAll();
        // The children are invalidated first, so the rebind requested here picks them up.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id; the value is not kept, since the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is passed to all four placeholders, so they follow the same lifecycle as
        // this binding.
        placeholderOne.setLifecycleOwner(lifecycleOwner);
        placeholderTwo.setLifecycleOwner(lifecycleOwner);
        placeholderThree.setLifecycleOwner(lifecycleOwner);
        placeholderFour.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is handled here.
        return false;
    }
}
