/*
 * Binds the raise-issue form to a SubmitTicketFragment and routes three taps to it. The
 * constructor maps eleven views and builds three ClickListeners, each with this binding as
 * callback and its own index. invalidateAll then sets bit 0x2, so the first executeBindings
 * attaches the listeners to the attachment image, the attachment icon and the submit button.
 * setActions stores the fragment and sets bit 0x1, which only causes a rebind. The fragment is
 * read when a click arrives, so taps before it is set do nothing.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import engage.thesyndicatespace.R;

public class RaiseIssueBindingImpl extends RaiseIssueBinding implements engage.thesyndicatespace.listener2.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These ids fill slots 4 to 10. Slots 1 to 3 (image, icon and button) and slot 0 (the
        // root) are not listed, and the constructor clears their tags.
        sViewsWithIds.put(R.id.shadow_view, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.ticket_sub_category_text_view, 6);
        sViewsWithIds.put(R.id.issue_description_edit_text, 7);
        sViewsWithIds.put(R.id.constraintLayout, 8);
        sViewsWithIds.put(R.id.issue_image_details, 9);
        sViewsWithIds.put(R.id.issue_image_title, 10);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public RaiseIssueBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RaiseIssueBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ScrollView) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.attachmentIcon.setTag(null);
        this.submitButton.setTag(null);
        this.attachmentImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new engage.thesyndicatespace.listener2.ClickListener(this, 2);
        mCallback3 = new engage.thesyndicatespace.listener2.ClickListener(this, 3);
        mCallback1 = new engage.thesyndicatespace.listener2.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Listener callback
        switch(index) {
            // Index 1 comes from attachmentImage and calls clearImage.
            case 1: {
                // The fragment is read into a local once, so the null check and the call see the
                // same fragment. A null fragment means no action.
                final engage.thesyndicatespace.ui.components.submitticket.SubmitTicketFragment actions = this.actions;
                // Condition check
                final boolean condition = (actions != null);

                if (condition) {
                    actions.clearImage();
                }
                break;
            }
            // Index 2 comes from attachmentIcon and calls requestPermissionsOrShowDialog.
            case 2: {
                final engage.thesyndicatespace.ui.components.submitticket.SubmitTicketFragment actions = this.actions;
                // Condition check
                final boolean condition = (actions != null);

                if (condition) {
                    actions.requestPermissionsOrShowDialog();
                }
                break;
            }
            // Index 3 comes from submitButton and calls submitTicket. Any other index is ignored.
            case 3: {
                final engage.thesyndicatespace.ui.components.submitticket.SubmitTicketFragment actions = this.actions;
                // Condition check
                final boolean condition = (actions != null);

                if (condition) {
                    actions.submitTicket();
                }
                break;
            }
            default: break;
        }
    }

    @Override
    public void setActions(@Nullable engage.thesyndicatespace.ui.components.submitticket.SubmitTicketFragment Actions) {
        this.actions = Actions;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed. executeBindings acts only on 0x2, so this
            // pass leaves the listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        // Id 17 must match the id that setVariable accepts.
        notifyPropertyChanged(17);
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
        engage.thesyndicatespace.ui.components.submitticket.SubmitTicketFragment actions = this.actions;

        // Listeners are set only on a full invalidate. They read the fragment at click time, so a
        // new fragment needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.attachmentIcon.setOnClickListener(mCallback2);
            this.submitButton.setOnClickListener(mCallback3);
            this.attachmentImage.setOnClickListener(mCallback1);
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
            // Overwrites any pending bits instead of ORing them. 0x2 covers everything this pass
            // does, including the listeners.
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
        // Only id 17 is taken, and other ids return false. A value of another type throws
        // ClassCastException at the cast.
        if (17 == variableId) {
            setActions((engage.thesyndicatespace.ui.components.submitticket.SubmitTicketFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
