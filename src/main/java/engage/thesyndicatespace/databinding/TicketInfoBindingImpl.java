/*
 * Binds the ticket conversation screen to a TicketInfoFragment, so that tapping the send button
 * calls sendMessage. The constructor maps eight views and builds one ClickListener with index 1.
 * invalidateAll then sets bit 0x2, so the first executeBindings attaches the listener to
 * sendButton. setActions stores the fragment, sets bit 0x1 and notifies observers under id 43. The
 * listener reads the fragment only when a click arrives.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import engage.thesyndicatespace.R;

public class TicketInfoBindingImpl extends TicketInfoBinding implements engage.thesyndicatespace.listener2.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids fill slots 2 to 7. Slot 1 (the send button) and slot 0 (the root) are not
        // listed, and the constructor clears their tags.
        sViewsWithIds.put(R.id.shadow_view, 2);
        sViewsWithIds.put(R.id.send_message_layout, 3);
        sViewsWithIds.put(R.id.message_editText, 4);
        sViewsWithIds.put(R.id.messagesRecyclerView, 5);
        sViewsWithIds.put(R.id.ticket_description, 6);
        sViewsWithIds.put(R.id.separator_one_text_view, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TicketInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots, 0 through 7. The private constructor casts them in the
        // superclass's argument order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TicketInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Listener callback
        // localize variables for thread safety
        // actions
        engage.thesyndicatespace.ui.components.ticketinfo.TicketInfoFragment actions = this.actions;
        // actions != null
        boolean actionsJavaLangObjectNull = false;



        // The index is not checked, so any callback routed here calls sendMessage. A null fragment
        // makes the tap do nothing.
        actionsJavaLangObjectNull = (actions) != (null);
        if (actionsJavaLangObjectNull) {



            actions.sendMessage();
        }
    }

    @Override
    public void setActions(@Nullable engage.thesyndicatespace.ui.components.ticketinfo.TicketInfoFragment Actions) {
        this.actions = Actions;
        synchronized(this) {
            // Bit 0x1 only records the change. executeBindings does not test it, so the listener
            // is not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // actions
        engage.thesyndicatespace.ui.components.ticketinfo.TicketInfoFragment actions = this.actions;

        // Only a full invalidate attaches the listener. Later fragment changes need no
        // reattachment, because onItemClick reads the field on each tap.
        if ((dirtyFlags & 0x2L) != 0) {
            this.sendButton.setOnClickListener(mCallback1);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 43 matches the id used by notifyPropertyChanged in setActions. Other ids return
        // false.
        if (43 == variableId) {
            setActions((engage.thesyndicatespace.ui.components.ticketinfo.TicketInfoFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
