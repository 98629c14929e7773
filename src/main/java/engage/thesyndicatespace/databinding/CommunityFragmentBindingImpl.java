/*
 * Binds the community feed layout, whose LinearLayout holds six copies of the
 * item_chat_placeholder layout, each with its own UserCardBindingBase child binding. The
 * constructor maps twelve slots, registers every child with setContainedBinding and then
 * invalidates everything. The binding has no variables and no view updates of its own.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each handle this
 * binding's part first and then forward to the six children, from mboundView01 to mboundView06.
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

public class CommunityFragmentBindingImpl extends CommunityFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the view in slot 1 includes six layouts, which land in slots 2 to 7. The
        // resource array gives the layout for each of those slots, position by position.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
                new String[] {"item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder"},
                new int[] {2, 3, 4, 5, 6, 7},
                new int[] {R.layout.item_chat_placeholder, R.layout.item_chat_placeholder, R.layout.item_chat_placeholder, R.layout.item_chat_placeholder, R.layout.item_chat_placeholder, R.layout.item_chat_placeholder});
        // Views that have only an id take the slots after the includes, 8 to 11. With root 0, the
        // LinearLayout in slot 1 and the includes in 2 to 7, that makes 12 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow_view, 8);
        sViewsWithIds.put(R.id.community_recycler_view, 9);
        sViewsWithIds.put(R.id.community_shimmer_view, 10);
        sViewsWithIds.put(R.id.no_feed_text_view, 11);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    // included item_chat_placeholder layouts
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView01;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView02;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView03;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView04;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView05;
    @Nullable
    private final engage.thesyndicatespace.databinding.UserCardBindingBase mboundView06;

    public CommunityFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 covers slots 0 to 11, the highest index used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CommunityFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[9]
            , (ShimmerFrameLayout) bindings[10]
            , (TextView) bindings[11]
            , (View) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView01 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[2];
        // Links the included binding to this one as its container. The next five pairs repeat this
        // for slots 3 to 7.
        setContainedBinding(this.mboundView01);
        this.mboundView02 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[4];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[5];
        setContainedBinding(this.mboundView04);
        this.mboundView05 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[6];
        setContainedBinding(this.mboundView05);
        this.mboundView06 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[7];
        setContainedBinding(this.mboundView06);
        setRootTag(root);
        // Called last, after every child field is assigned, because invalidateAll dereferences all
        // six children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; with only one flag bit in use, the result is the same.
                mDirtyFlags = 0x1L;
        }
        mboundView01.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        mboundView05.invalidateAll();
        mboundView06.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any child still has some. It checks its own flag
        // first and returns at the first child that reports true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        if (mboundView05.hasPendingBindings()) {
            return true;
        }
        if (mboundView06.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Takes no variables: any id and any value are accepted and dropped, and the call still
        // returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
        mboundView05.setLifecycleOwner(lifecycleOwner);
        mboundView06.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the local field count of 0 given to the
        // base constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is read and cleared but never tested. This binding has no expressions of its
        // own, so every pass only runs the six children's pending bindings, in order.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
        executeBindingsOn(mboundView05);
        executeBindingsOn(mboundView06);
    }
    // dirty flag: 0x1L = full rebind pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
