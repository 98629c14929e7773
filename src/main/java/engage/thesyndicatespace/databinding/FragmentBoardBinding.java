/*
 * Maps the inflated board layout into a fifteen-slot array, passes nine of its views to
 * BoardBinding and wraps four included placeholder layouts as child bindings. Slot 0 is the root
 * ConstraintLayout and slot 1 the LinearLayout that hosts the placeholders in slots 3 to 6. Slot 2
 * is the add button, and slots 7 to 14 are the views found by id. In mDirtyFlags, bit 0x1 marks a
 * new model and bit 0x2 a full invalidation; only 0x2 makes executeBindings attach the add
 * button's listener. Invalidation, pending checks and lifecycle owners are forwarded to all four
 * placeholders.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.listener2.ClickListener;
import engage.thesyndicatespace.ui.components.board.BoardFragment;

/**
 * Binds the board layout. A click on the add button goes through ClickListener back to
 * onItemClick, which calls the model's openCreatePost.
 */
public class FragmentBoardBinding extends BoardBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The four item_board_placeholder includes sit inside the view at slot 1, and their
        // bindings fill slots 3, 4, 5 and 6. The size 15 must cover every slot up to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
            new String[] {"item_board_placeholder", "item_board_placeholder", "item_board_placeholder", "item_board_placeholder"},
            new int[] {3, 4, 5, 6},
            new int[] {engage.thesyndicatespace.R.layout.item_board_placeholder,
                engage.thesyndicatespace.R.layout.item_board_placeholder,
                engage.thesyndicatespace.R.layout.item_board_placeholder,
                engage.thesyndicatespace.R.layout.item_board_placeholder});
        // Each id maps to the slot the constructor casts. For example, R.id.stream_recycler_view
        // lands in slot 14 and is passed on as streamRecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shadow_view, 7);
        sViewsWithIds.put(R.id.search_user_card_view, 8);
        sViewsWithIds.put(R.id.search_user_edit_text, 9);
        sViewsWithIds.put(R.id.users_search_recycler_view, 10);
        sViewsWithIds.put(R.id.no_feed_text_view, 11);
        sViewsWithIds.put(R.id.stream_shimmer_view, 12);
        sViewsWithIds.put(R.id.swipeContainer, 13);
        sViewsWithIds.put(R.id.stream_recycler_view, 14);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final PostItemBindingBase placeholderFirst;
    @Nullable
    private final PostItemBindingBase placeholderSecond;
    @Nullable
    private final PostItemBindingBase placeholderThird;
    @Nullable
    private final PostItemBindingBase placeholderFourth;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentBoardBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentBoardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match BoardBinding's constructor parameters. Slot 2, the add button,
        // has no entry in sViewsWithIds and is found in the layout by its binding tag.
        super(bindingComponent, root, 0
            , (android.support.design.widget.FloatingActionButton) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.support.v7.widget.CardView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.view.View) bindings[7]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[12]
            , (android.support.v4.widget.SwipeRefreshLayout) bindings[13]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            );
        this.addButton.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.placeholderFirst = (PostItemBindingBase) bindings[3];
        setContainedBinding(this.placeholderFirst);
        this.placeholderSecond = (PostItemBindingBase) bindings[4];
        setContainedBinding(this.placeholderSecond);
        this.placeholderThird = (PostItemBindingBase) bindings[5];
        setContainedBinding(this.placeholderThird);
        this.placeholderFourth = (PostItemBindingBase) bindings[6];
        setContainedBinding(this.placeholderFourth);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Sets 0x2 so the first executeBindings attaches the listener created just above; the
        // listener must exist before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags. A pending 0x1 is dropped, which changes
                // nothing, because executeBindings acts on 0x2 alone.
                mDirtyFlags = 0x2L;
        }
        placeholderFirst.invalidateAll();
        placeholderSecond.invalidateAll();
        placeholderThird.invalidateAll();
        placeholderFourth.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Once this binding's own flags are clear, the placeholders are asked in slot order and
        // the first with pending work returns true.
        if (placeholderFirst.hasPendingBindings()) {
            return true;
        }
        if (placeholderSecond.hasPendingBindings()) {
            return true;
        }
        if (placeholderThird.hasPendingBindings()) {
            return true;
        }
        if (placeholderFourth.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this id is accepted, the same one setModel notifies. Any other id returns false and
        // leaves mModel as it was.
        if (26 == variableId) {
            setModel((BoardFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable BoardFragment Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORs in 0x1 and keeps any pending 0x2. A pass with only 0x1 applies nothing, since
            // the click handler reads mModel when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        placeholderFirst.setLifecycleOwner(lifecycleOwner);
        placeholderSecond.setLifecycleOwner(lifecycleOwner);
        placeholderThird.setLifecycleOwner(lifecycleOwner);
        placeholderFourth.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made while views update
            // sets fresh bits and needs another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BoardFragment model = mModel;
        // Example: after construction dirtyFlags is 0x2, so the listener is set. After a later
        // setModel it is 0x1, and 0x1 & 0x2 is 0, so this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.addButton.setOnClickListener(mCallback1);
        }
        // Placeholders run their own pending bindings after the parent's, in slot order.
        executeBindingsOn(placeholderFirst);
        executeBindingsOn(placeholderSecond);
        executeBindingsOn(placeholderThird);
        executeBindingsOn(placeholderFourth);
    }
    // Listeners
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        BoardFragment model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId is not checked, since only one listener, created with id 1, routes here. With
        // no model set, a click on the add button does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.openCreatePost();
        }
    }
}
