/*
 * Binds a wallet transactions screen whose root ConstraintLayout holds ten views passed up to
 * TransactionsHeaderBinding, plus a LinearLayout with six included chat placeholder layouts. It
 * has no expressions of its own. executeBindings only clears its dirty bits and runs the six
 * included bindings, and invalidateAll, hasPendingBindings and setLifecycleOwner each forward to
 * all six. Its single variable, id 3, is a WalletFragment stored by setItem.
 */
package engage.thesyndicatespace.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class TransactionsBinding extends TransactionsHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(18);

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the LinearLayout, holds six item_chat_placeholder includes at indices 2 through
        // 7. The name, index and layout arrays must have equal length and matching order.
        sIncludes.setIncludes(1,
                new String[]{"item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder",
                "item_chat_placeholder", "item_chat_placeholder", "item_chat_placeholder"}, new int[]{2, 3, 4, 5, 6, 7},
                new int[]{R.layout.item_chat_placeholder, R.layout.item_chat_placeholder,
                R.layout.item_chat_placeholder, R.layout.item_chat_placeholder, R.layout.item_chat_placeholder,
                R.layout.item_chat_placeholder});
        sViewsWithIds = new SparseIntArray();
        // Indices 8 to 17 are matched by resource id. They are passed to the base constructor in
        // its parameter order, not in index order.
        sViewsWithIds.put(R.id.user_image_view, 8);
        sViewsWithIds.put(R.id.user_name_text_view, 9);
        sViewsWithIds.put(R.id.user_designation_text_view, 10);
        sViewsWithIds.put(R.id.credits_card_view, 11);
        sViewsWithIds.put(R.id.credits_image_view, 12);
        sViewsWithIds.put(R.id.show_credits_image_view, 13);
        sViewsWithIds.put(R.id.credits_count_text_view, 14);
        sViewsWithIds.put(R.id.textView7, 15);
        sViewsWithIds.put(R.id.hack_transactions_recycler_view, 16);
        sViewsWithIds.put(R.id.transactions_shimmer_view, 17);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Each included placeholder is held as a UserCardBindingBase and registered as a child through
     * setContainedBinding in the constructor.
     */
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

    public TransactionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private TransactionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (RecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (engage.thesyndicatespace.databinding.UserCardBindingBase) bindings[2];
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this binding uses, and it means a full rebind.
                mDirtyFlags = 0x2L;
        }
        // The includes keep their own dirty state, so each one is invalidated separately, in order
        // 2 through 7.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending if this binding or any of the six includes still has dirty
        // bits. Checking stops at the first true.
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
        boolean variableSet = true;
        // Id 3 goes to setItem. Any other id changes nothing and returns false.
        if (3 == variableId) {
            setItem((engage.thesyndicatespace.ui.components.wallet.WalletFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable engage.thesyndicatespace.ui.components.wallet.WalletFragment Item) {
        // The fragment is stored in mItem, which TransactionsHeaderBinding declares.
        this.mItem = Item;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The super call runs first, then each include receives the same owner.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the bits under the lock is what lets hasPendingBindings report false after a
            // pass, as long as the includes are clean too.
            mDirtyFlags = 0;
        }
        // Each included binding's pending work runs in order 2 through 7 on every pass.
        executeBindingsOn(mboundView2);
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): null
    flag mapping end*/
}
