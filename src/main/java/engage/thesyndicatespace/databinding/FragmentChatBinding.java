/*
 * Binds the chat screen by mapping a thirteen-slot view array. It passes five views to
 * ChatFragmentBinding and wraps six included item_chat_placeholder layouts as UserCardBindingBase
 * child bindings. Slot 0 is the root ConstraintLayout, slot 1 the LinearLayout hosting the
 * placeholders in slots 2 to 7, and slots 8 to 12 the views found by id. No view here carries a
 * bound expression or listener, so executeBindings only clears its own flags and then runs each
 * placeholder's pending work. Invalidation, pending checks and lifecycle owners are forwarded to
 * all six placeholders in order.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.chat.ChatFragment;

public class FragmentChatBinding extends ChatFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The six includes sit inside the view at slot 1 and fill slots 2 to 7. The size 13 passed
        // to IncludedLayouts and mapBindings covers slots 0 to 12.
        sIncludes.setIncludes(1,
            new String[] {"item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {engage.thesyndicatespace.R.layout.item_chat_placeholder,
                engage.thesyndicatespace.R.layout.item_chat_placeholder,
                engage.thesyndicatespace.R.layout.item_chat_placeholder,
                engage.thesyndicatespace.R.layout.item_chat_placeholder,
                engage.thesyndicatespace.R.layout.item_chat_placeholder,
                engage.thesyndicatespace.R.layout.item_chat_placeholder});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot cast in the constructor. For example,
        // R.id.chat_users_recycler_view goes to slot 12 and is passed on as chatUsersRecyclerView.
        sViewsWithIds.put(R.id.search_user_card_view, 8);
        sViewsWithIds.put(R.id.search_user_edit_text, 9);
        sViewsWithIds.put(R.id.users_search_recycler_view, 10);
        sViewsWithIds.put(R.id.chat_shimmer_view, 11);
        sViewsWithIds.put(R.id.chat_users_recycler_view, 12);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final UserCardBindingBase placeholderOne;
    @Nullable
    private final UserCardBindingBase placeholderTwo;
    @Nullable
    private final UserCardBindingBase placeholderThree;
    @Nullable
    private final UserCardBindingBase placeholderFour;
    @Nullable
    private final UserCardBindingBase placeholderFive;
    @Nullable
    private final UserCardBindingBase placeholderSix;

    public FragmentChatBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentChatBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must follow ChatFragmentBinding's parameters: shimmer 11, chat users list
        // 12, search card 8, search field 9, search results 10.
        super(bindingComponent, root, 0
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[12]
            , (android.support.v7.widget.CardView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.placeholderOne = (UserCardBindingBase) bindings[2];
        // Registers each placeholder as a child binding of this one.
        setContainedBinding(this.placeholderOne);
        this.placeholderTwo = (UserCardBindingBase) bindings[3];
        setContainedBinding(this.placeholderTwo);
        this.placeholderThree = (UserCardBindingBase) bindings[4];
        setContainedBinding(this.placeholderThree);
        this.placeholderFour = (UserCardBindingBase) bindings[5];
        setContainedBinding(this.placeholderFour);
        this.placeholderFive = (UserCardBindingBase) bindings[6];
        setContainedBinding(this.placeholderFive);
        this.placeholderSix = (UserCardBindingBase) bindings[7];
        setContainedBinding(this.placeholderSix);
        setRootTag(root);
        // Sets 0x2 on this binding and invalidates every placeholder before scheduling the rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Writes 0x2 over any earlier bits. executeBindings tests no bit, so the value
                // only signals that work is pending.
                mDirtyFlags = 0x2L;
        }
        placeholderOne.invalidateAll();
        placeholderTwo.invalidateAll();
        placeholderThree.invalidateAll();
        placeholderFour.invalidateAll();
        placeholderFive.invalidateAll();
        placeholderSix.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // After this binding's own flags, each placeholder is asked in slot order, and the first
        // with pending work ends the check with true.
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
        if (placeholderFive.hasPendingBindings()) {
            return true;
        }
        if (placeholderSix.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted; any other id returns false and leaves mModel unchanged.
        if (41 == variableId) {
            setModel((ChatFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChatFragment Model) {
        this.mModel = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each placeholder so the included bindings share it.
        super.setLifecycleOwner(lifecycleOwner);
        placeholderOne.setLifecycleOwner(lifecycleOwner);
        placeholderTwo.setLifecycleOwner(lifecycleOwner);
        placeholderThree.setLifecycleOwner(lifecycleOwner);
        placeholderFour.setLifecycleOwner(lifecycleOwner);
        placeholderFive.setLifecycleOwner(lifecycleOwner);
        placeholderSix.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so hasPendingBindings turns false for
            // this binding once a pass starts.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each placeholder runs its own pending bindings after the parent's, in slot order.
        executeBindingsOn(placeholderOne);
        executeBindingsOn(placeholderTwo);
        executeBindingsOn(placeholderThree);
        executeBindingsOn(placeholderFour);
        executeBindingsOn(placeholderFive);
        executeBindingsOn(placeholderSix);
    }
}
