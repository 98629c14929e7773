/*
 * Holds the change-password form's views and the model slot for its concrete binding. A subclass
 * such as FragmentChangePwdBinding casts the three password fields, their CustomTextInputLayouts,
 * the save button and a shadow view, and passes them here. The constructor keeps them in public
 * final fields for direct access. setModel is abstract, so the subclass decides how assigning a
 * ChangePasswordFragment schedules a rebind.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.ui.components.changepassword.ChangePasswordFragment;

public abstract class ChangePasswordBinding extends android.databinding.ViewDataBinding {

    /**
     * Read when the save button is clicked; in FragmentChangePwdBinding a null model makes that
     * click do nothing.
     */
    @Bindable
    protected ChangePasswordFragment mModel;
    @NonNull
    public final CustomTextInputLayout inputLayoutConfirmPwd;
    @NonNull
    public final CustomTextInputLayout inputLayoutOldPwd;
    @NonNull
    public final CustomTextInputLayout inputLayoutNewPwd;
    @NonNull
    public final View shadowView;
    @NonNull
    public final TextInputEditText userConfirmPwd;
    @NonNull
    public final Button saveButton;
    @NonNull
    public final TextInputEditText userNewPwd;
    @NonNull
    public final TextInputEditText userOldPwd;

    protected ChangePasswordBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomTextInputLayout inputLayoutConfirmPwd
        , CustomTextInputLayout inputLayoutOldPwd
        , CustomTextInputLayout inputLayoutNewPwd
        , View shadowView
        , TextInputEditText userConfirmPwd
        , Button saveButton
        , TextInputEditText userNewPwd
        , TextInputEditText userOldPwd
    ) {
        // FragmentChangePwdBinding passes 0 here, so this binding tracks no observable fields.
        super(bindingComponent, root, localFieldCount);
        this.inputLayoutConfirmPwd = inputLayoutConfirmPwd;
        this.inputLayoutOldPwd = inputLayoutOldPwd;
        this.inputLayoutNewPwd = inputLayoutNewPwd;
        this.shadowView = shadowView;
        this.userConfirmPwd = userConfirmPwd;
        this.saveButton = saveButton;
        this.userNewPwd = userNewPwd;
        this.userOldPwd = userOldPwd;
    }

    public abstract void setModel(@Nullable ChangePasswordFragment model);

}
