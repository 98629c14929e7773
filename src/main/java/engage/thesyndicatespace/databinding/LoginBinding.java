package engage.thesyndicatespace.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.listener2.ClickListener;
import engage.thesyndicatespace.ui.components.login.LoginActivity;

/**
 * Binds the login layout. A click on the login button calls the activity's onLoginClicked through
 * ClickListener.
 */
public class LoginBinding extends LoginBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 is the login button, tracked because it carries the click binding. The edit texts
        // keep their own tags "0" and "1" for the activity's validation, so they and their layouts
        // are found by id in slots 2 to 5.
        sViewsWithIds.put(R.id.username_layout, 2);
        sViewsWithIds.put(R.id.user_name_edit_text, 3);
        sViewsWithIds.put(R.id.password_layout, 4);
        sViewsWithIds.put(R.id.password_edit_text, 5);
    }

    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root at 0, login button at 1, and the four id-mapped views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base order is the button (1), password layout (4) and edit text (5), then username
        // layout (2) and edit text (3).
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (CustomTextInputLayout) bindings[4]
            , (TextInputEditText) bindings[5]
            , (CustomTextInputLayout) bindings[2]
            , (TextInputEditText) bindings[3]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Only the root and the button were found by tag, so only their tags are cleared.
        this.mboundView0.setTag(null);
        this.loginButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and setLoginActivity sets 0x1.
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
        // 22 is this binding's id for the "loginActivity" variable. Any other id returns false.
        if (22 == variableId) {
            // A value of another type throws ClassCastException. Null is accepted and makes clicks
            // do nothing.
            setLoginActivity((LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginActivity(@Nullable LoginActivity LoginActivity) {
        this.mLoginActivity = LoginActivity;
        synchronized(this) {
            // executeBindings acts only on 0x2, so this flag triggers a pass that writes nothing.
            // The listener is already attached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no observable change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is attached only on a full refresh, which the constructor triggers.
        if ((dirtyFlags & 0x2L) != 0) {

            this.loginButton.setOnClickListener(mCallback1);
        }
    }
    // Listeners
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        LoginActivity loginActivity = mLoginActivity;
        // With no activity set, a login click does nothing.
        if ((loginActivity) != (null)) {
            loginActivity.onLoginClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
