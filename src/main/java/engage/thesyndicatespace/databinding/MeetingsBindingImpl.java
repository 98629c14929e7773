/*
 * Wires the meetings screen layout to its ComponentBinding base. Static tables place four included
 * placeholder layouts and seven ID-found views in a 14-slot array built by mapBindings, and the
 * private constructor casts those slots into base-class fields and local references. One variable,
 * a ComponentItem, can be set through setItem or setVariable. It is pushed into no view and is
 * read only when onItemClick runs, to call selectDefaultFloor. Dirty flags separate an item change
 * (0x1) from a full invalidation (0x2), and invalidation, pending checks and the lifecycle owner
 * are also passed on to the four placeholders.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import engage.thesyndicatespace.listener2.ClickListener;

public class MeetingsBindingImpl extends ComponentBinding implements ClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 to 2 are tagged views, 3 to 6 are the placeholders included in the
        // LinearLayout at slot 2, and 7 to 13 are the views found by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(2, 
            new String[] {"item_meetings_placeholder", "item_meetings_placeholder", "item_meetings_placeholder", "item_meetings_placeholder"},
            new int[] {3, 4, 5, 6},
            new int[] {engage.thesyndicatespace.R.layout.item_meetings_placeholder, engage.thesyndicatespace.R.layout.item_meetings_placeholder, engage.thesyndicatespace.R.layout.item_meetings_placeholder, engage.thesyndicatespace.R.layout.item_meetings_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(engage.thesyndicatespace.R.id.no_feed_text_view, 7);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.date_picker_image_view, 8);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.floor_picker_image_view, 9);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.location_text_view, 10);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.meeting_shimmer_view, 11);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.swipeContainer, 12);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.meetings_recycler_view, 13);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final engage.thesyndicatespace.databinding.MeetingsPlaceholderBinding mboundView3;
    @Nullable
    private final engage.thesyndicatespace.databinding.MeetingsPlaceholderBinding mboundView4;
    @Nullable
    private final engage.thesyndicatespace.databinding.MeetingsPlaceholderBinding mboundView5;
    @Nullable
    private final engage.thesyndicatespace.databinding.MeetingsPlaceholderBinding mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public MeetingsBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    // it's PRIVATE
    private MeetingsBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot indices must line up with ComponentBinding's parameter order; slot 1 is the only
        // CardView passed up, and the class then refers to it as cardView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[12]
            );
        // Clears the tags that mapBindings used to locate these tagged views.
        this.cardView.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (engage.thesyndicatespace.databinding.MeetingsPlaceholderBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (engage.thesyndicatespace.databinding.MeetingsPlaceholderBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (engage.thesyndicatespace.databinding.MeetingsPlaceholderBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (engage.thesyndicatespace.databinding.MeetingsPlaceholderBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        setRootTag(root);
        // listeners
        mCallback24 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        // The listener was just created with this object as its callback and the number 1, so the
        // first pass scheduled here can attach it to the card; the call also replaces the all-bits
        // initial flags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit and drops a pending item bit, which would bind
                // nothing here anyway.
                mDirtyFlags = 0x2L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding has flags set or any placeholder still needs a pass; the
            // first hit returns.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 33 is the same id setItem announces through notifyPropertyChanged; any other id
            // returns false so the caller knows it was not consumed.
            if (33 == variableId) {
                setItem((engage.thesyndicatespace.ui.components.screens.purchase.ComponentItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable engage.thesyndicatespace.ui.components.screens.purchase.ComponentItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 schedules a pass, but executeBindings binds nothing on that bit alone; the
            // new item only matters when onItemClick reads it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The placeholders get the same lifecycle owner as the screen.
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since zero were passed to the base, so field changes
        // never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swap-and-clear under the lock: a flag raised while the pass runs is kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        engage.thesyndicatespace.ui.components.screens.purchase.ComponentItem item = mItem;
        // After construction the flags are 0x2, and 0x2 & 0x2 is non-zero, so the listener is
        // attached; after setItem alone they are 0x1, 0x1 & 0x2 is zero, and this is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.cardView.setOnClickListener(mCallback24);
        }
        // Included placeholders run their own pending bindings on every pass, whatever bits this
        // binding had.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View clickView) {
        // localize variables for thread safety
        engage.thesyndicatespace.ui.components.screens.purchase.ComponentItem item = mItem;
        boolean itemJavaLangObjectNull = false;



        // Position and the clicked view are unused; with no item set the click does nothing,
        // otherwise it acts on the item that is current at click time.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




            item.selectDefaultFloor();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
