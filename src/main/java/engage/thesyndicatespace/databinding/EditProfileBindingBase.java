/*
 * Carries the views of the profile form and the UpdateProfileFragment for a subclass that binds
 * them. The subclass finds the views, hands all twenty to the constructor in its fixed order, and
 * implements setFragment. The view fields are public and final, so callers read and write the
 * inputs directly. mViewModel is protected and @Bindable, and setFragment is the one public way
 * declared here to supply a fragment.
 */
package engage.thesyndicatespace.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.ui.components.updateprofile.UpdateProfileFragment;

/**
 * Base for the profile editing form. It holds nine input layouts with their edit texts, the scroll
 * view, the submit button, and the UpdateProfileFragment whose submitProfile the button calls.
 */
public abstract class EditProfileBindingBase extends ViewDataBinding {

    /**
     * The layout fields and input fields share name prefixes, but each is assigned only from its
     * own constructor parameter. A pair therefore matches only if the subclass passes both views
     * in the matching slots.
     */
    @NonNull
    public final CustomTextInputLayout aboutLayout;
    @NonNull
    public final CustomTextInputLayout designationLayout;
    @NonNull
    public final CustomTextInputLayout dobLayout;
    @NonNull
    public final CustomTextInputLayout lastNameLayout;
    @NonNull
    public final CustomTextInputLayout linkedinLayout;
    @NonNull
    public final CustomTextInputLayout phoneLayout;
    @NonNull
    public final CustomTextInputLayout twitterLayout;
    @NonNull
    public final CustomTextInputLayout firstNameLayout;
    @NonNull
    public final CustomTextInputLayout websiteLayout;
    /**
     * The button is final and non-null, so it must be passed in; this base attaches no listener to
     * it.
     */
    @NonNull
    public final Button submitButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextInputEditText aboutInput;
    @NonNull
    public final TextInputEditText designationInput;
    @NonNull
    public final TextInputEditText dobInput;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText linkedinInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputEditText twitterInput;
    @NonNull
    public final TextInputEditText websiteInput;
    @Bindable
    protected UpdateProfileFragment mViewModel;

    /**
     * The layouts come first, then the button and the scroll view, then the edit texts. Views of
     * one type can be swapped without a compile error, so check the order against the subclass.
     */
    protected EditProfileBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CustomTextInputLayout aboutLayout
        , CustomTextInputLayout designationLayout
        , CustomTextInputLayout dobLayout
        , CustomTextInputLayout lastNameLayout
        , CustomTextInputLayout linkedinLayout
        , CustomTextInputLayout phoneLayout
        , CustomTextInputLayout twitterLayout
        , CustomTextInputLayout firstNameLayout
        , CustomTextInputLayout websiteLayout
        , Button submitButton
        , ScrollView scrollView
        , TextInputEditText aboutInput
        , TextInputEditText designationInput
        , TextInputEditText dobInput
        , TextInputEditText firstNameInput
        , TextInputEditText lastNameInput
        , TextInputEditText linkedinInput
        , TextInputEditText phoneInput
        , TextInputEditText twitterInput
        , TextInputEditText websiteInput
    ) {
        // All twenty fields are final, so each is assigned exactly once here, after super. The
        // layouts list firstNameLayout after twitterLayout, while the inputs list firstNameInput
        // before lastNameInput, so the two groups do not line up position by position.
        super(bindingComponent, root, localFieldCount);
        this.aboutLayout = aboutLayout;
        this.designationLayout = designationLayout;
        this.dobLayout = dobLayout;
        this.lastNameLayout = lastNameLayout;
        this.linkedinLayout = linkedinLayout;
        this.phoneLayout = phoneLayout;
        this.twitterLayout = twitterLayout;
        this.firstNameLayout = firstNameLayout;
        this.websiteLayout = websiteLayout;
        this.submitButton = submitButton;
        this.scrollView = scrollView;
        this.aboutInput = aboutInput;
        this.designationInput = designationInput;
        this.dobInput = dobInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.linkedinInput = linkedinInput;
        this.phoneInput = phoneInput;
        this.twitterInput = twitterInput;
        this.websiteInput = websiteInput;
    }

    /**
     * Null is accepted, and the submit click is then ignored.
     */
    public abstract void setFragment(@Nullable UpdateProfileFragment fragment);
}
