/*
 * Connects the chat layout to the data binding framework. The static tables tell mapBindings where
 * each view and each of six included placeholder layouts sits, and the private constructor casts
 * them out of the array it returns. The layout has no variables, so a binding pass only forwards
 * execution to the included placeholders. Construction ends with invalidateAll, which schedules a
 * first full pass. Later invalidations, pending checks and lifecycle owners are passed on to all
 * six included bindings.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class ChatBindingImpl extends ChatBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots cover the layout: 0 and 1 are tagged views, 2 to 7 are the included
        // placeholders and 8 to 11 are the views found by ID.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Declares six copies of the placeholder layout inside the view at slot 1, stored in slots
        // 2 through 7; mapBindings creates a binding for each and puts it in its slot.
        sIncludes.setIncludes(1, 
            new String[] {"item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {engage.thesyndicatespace.R.layout.item_chat_placeholder, engage.thesyndicatespace.R.layout.item_chat_placeholder, engage.thesyndicatespace.R.layout.item_chat_placeholder, engage.thesyndicatespace.R.layout.item_chat_placeholder, engage.thesyndicatespace.R.layout.item_chat_placeholder, engage.thesyndicatespace.R.layout.item_chat_placeholder});
        // Maps view IDs to slots 8 to 11, so views without binding tags can still be handed to the
        // base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(engage.thesyndicatespace.R.id.shadow_view, 8);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.no_feed_text_view, 9);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.notifications_recycler_view, 10);
        sViewsWithIds.put(engage.thesyndicatespace.R.id.chat_shimmer_view, 11);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView2;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView3;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView4;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView5;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView6;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView7;

    public ChatBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the root view once and returns a 12-element array filled according to
        // the two static tables; the private constructor then only casts entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    // it's PRIVATE
    private ChatBindingImpl(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot order must match ChatBinding's parameter order: 11 is the shimmer, 9 the empty-feed
        // text, 10 the list and 8 the shadow, as set in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[2];
        // Registers each placeholder binding as contained in this one.
        setContainedBinding(this.mboundView2);
        this.mboundView3 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[7];
        setContainedBinding(this.mboundView7);
        setRootTag(root);
        // Replaces the all-bits initial flag value with the single bit 0x1 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout uses; with no variables, it just marks that a
                // pass is due.
                mDirtyFlags = 0x1L;
        }
        // Included bindings keep their own flags, so each must be invalidated separately or it
        // would not rebind.
        mboundView2.invalidateAll();
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while this binding or any of the six included ones still has work queued; the
            // checks stop at the first match.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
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
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables; every id is reported as accepted and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView2.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the base constructor, so no field change can request
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a flag raised during the pass stays set
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing is bound at this level; the pass only runs the pending bindings of each included
        // placeholder.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
