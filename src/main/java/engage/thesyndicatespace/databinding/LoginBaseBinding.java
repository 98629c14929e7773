package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;

import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.ui.components.login.LoginActivity;

/**
 * Base for the login form. It holds the two input layouts with their edit texts, the login button,
 * and the LoginActivity bound as "loginActivity".
 */
public abstract class LoginBaseBinding extends ViewDataBinding {

    /**
     * Final and set once. LoginBinding attaches the login click listener to it.
     */
    @NonNull
    public final Button loginButton;
    @NonNull
    public final CustomTextInputLayout passwordLayout;
    @NonNull
    public final TextInputEditText passwordEditText;
    @NonNull
    public final CustomTextInputLayout usernameLayout;
    @NonNull
    public final TextInputEditText userNameEditText;
    // variables
    @Bindable
    protected LoginActivity mLoginActivity;

    /**
     * Arguments follow field order: button, password layout, password edit text, username layout,
     * username edit text. The two layouts share a type, as do the two edit texts, so a swap still
     * compiles.
     */
    protected LoginBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , Button loginButton
        , CustomTextInputLayout passwordLayout
        , TextInputEditText passwordEditText
        , CustomTextInputLayout usernameLayout
        , TextInputEditText userNameEditText
    ) {
        // localFieldCount goes unchanged to ViewDataBinding before the views are assigned.
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.passwordLayout = passwordLayout;
        this.passwordEditText = passwordEditText;
        this.usernameLayout = usernameLayout;
        this.userNameEditText = userNameEditText;
    }

    /**
     * Null is accepted, and the login click is then ignored.
     */
    public abstract void setLoginActivity(@Nullable LoginActivity loginActivity);

}
