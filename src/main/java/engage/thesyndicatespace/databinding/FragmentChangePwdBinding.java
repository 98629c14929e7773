/*
 * Binds the change-password form by mapping a nine-slot view array. It passes the three password
 * fields, their input layouts, the save button and a shadow view to ChangePasswordBinding. A click
 * on save goes through ClickListener to onItemClick, which calls submit on the model if one is
 * set. In mDirtyFlags, 0x1 marks a new model and 0x2 a full invalidation, and only 0x2 makes
 * executeBindings attach the save button's listener. The constructor creates that listener before
 * invalidateAll, so the first pass has it to attach.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.listener2.ClickListener;
import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.ui.components.changepassword.ChangePasswordFragment;

public class FragmentChangePwdBinding extends ChangePasswordBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 8 are found by id. Slot 1, the save button, has no entry here and is mapped
        // from its binding tag.
        sViewsWithIds.put(R.id.shadow_view, 2);
        sViewsWithIds.put(R.id.input_layout_old_pwd, 3);
        sViewsWithIds.put(R.id.user_old_pwd, 4);
        sViewsWithIds.put(R.id.input_layout_user_new_pwd, 5);
        sViewsWithIds.put(R.id.user_new_pwd, 6);
        sViewsWithIds.put(R.id.input_layout_confirm_pwd, 7);
        sViewsWithIds.put(R.id.user_confirm_pwd, 8);
    }

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public FragmentChangePwdBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChangePwdBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows ChangePasswordBinding's parameters: confirm layout 7, old layout
        // 3, new layout 5, shadow 2, confirm field 8, save button 1, new field 6, old field 4.
        super(bindingComponent, root, 0
            , (CustomTextInputLayout) bindings[7]
            , (CustomTextInputLayout) bindings[3]
            , (CustomTextInputLayout) bindings[5]
            , (android.view.View) bindings[2]
            , (android.support.design.widget.TextInputEditText) bindings[8]
            , (android.widget.Button) bindings[1]
            , (android.support.design.widget.TextInputEditText) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only this id is accepted, the same one setModel notifies; any other id returns false.
        if (23 == variableId) {
            setModel((ChangePasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChangePasswordFragment Model) {
        this.mModel = Model;
        synchronized(this) {
            // Setting 0x1 does not re-attach the listener. The click handler reads mModel when the
            // click arrives, so a model set later still receives submit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        ChangePasswordFragment model = mModel;
        // Example: after construction the flags are 0x2 and the listener is set. A later setModel
        // leaves 0x1, and 0x1 & 0x2 is 0, so this step is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.saveButton.setOnClickListener(mCallback24);
        }
    }
    // Listeners
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ChangePasswordFragment model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId is not checked, since only one ClickListener, created with id 1, targets this
        // binding.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.submit();
        }
    }
}
