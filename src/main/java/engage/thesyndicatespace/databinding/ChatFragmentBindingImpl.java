/*
 * Connects the chat screen layout to a ChatFragment view model. The public constructor finds the
 * layout's views and places them in a seven-slot array, and the private constructor hands them to
 * CreateChatBinding's fields. A ClickListener built with id 1 is attached to sendButton on the
 * first binding pass. A click on that button reaches onItemClick, which calls sendMessage on
 * whatever view model is set at that moment. setViewModel, invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags and touch it only under the instance lock.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import engage.thesyndicatespace.R;

public class ChatFragmentBindingImpl extends CreateChatBinding implements engage.thesyndicatespace.listener2.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each view that has an id its binding slot. Slot 0 is the root and slot 1 is
        // sendButton, which has no entry here, so slots 0 to 6 make seven in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shadow_view, 2);
        sViewsWithIds.put(R.id.send_message_layout, 3);
        sViewsWithIds.put(R.id.message_editText, 4);
        sViewsWithIds.put(R.id.message_refresh_layout, 5);
        sViewsWithIds.put(R.id.messagesRecyclerView, 6);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ChatFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are matched by position, and each slot is cast to the view type the base
        // constructor expects there: slot 4 becomes messageEditText, slot 5 refreshLayout and slot
        // 1 sendButton.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (SwipeRefreshLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (View) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        // Sets the full-rebind flag so that the first executeBindings pass attaches the send
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped; nothing is lost,
                // because executeBindings never reads that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 27 is the id of the view model variable
        if (27 == variableId) {
            // A value of another type throws ClassCastException; null is accepted and clears the
            // view model.
            setViewModel((engage.thesyndicatespace.ui.components.messaging.chat.ChatFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable engage.thesyndicatespace.ui.components.messaging.chat.ChatFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        engage.thesyndicatespace.ui.components.messaging.chat.ChatFragment viewModel = mViewModel;
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full rebind. If setViewModel is called before the first pass, the
            // flags are 0x3 and the listener is set; after that pass a new view model gives only
            // 0x1, and the listener is left as it is, since the click handler reads mViewModel at
            // click time.
            this.sendButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        engage.thesyndicatespace.ui.components.messaging.chat.ChatFragment viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.sendMessage();
        }
    }
    // dirty flags: 0x1L = viewModel changed, 0x2L = full rebind pending
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
