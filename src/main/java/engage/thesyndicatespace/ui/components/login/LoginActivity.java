/*
 * Login screen that prefills stored credentials, validates the two fields and hands the login
 * request to LoginPresenter, which calls back onLoginSuccess. Fields are found by the view tags
 * "0" and "1": validateTag maps a tag to validateField, and showErrorForTag finds the view by the
 * same tag to set or clear its error and shake it. Empty-field errors are only raised by the login
 * button; losing focus just trims the text and clears any error.
 */
package engage.thesyndicatespace.ui.components.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.databinding.LoginBaseBinding;
import engage.thesyndicatespace.ui.base.BaseActivity;
import engage.thesyndicatespace.ui.components.addphoto.AddPhotoActivity;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.HashMap;

/**
 * This Base authentication activity is a viewer, shows the data as instructed by Presenter.
 */
public class LoginActivity extends BaseActivity implements PhotoPickerOptions,
        LoginContract.LoginView {
    private String                     userName, password;
    private String                     pushToken;
    private LoginBaseBinding           binding;
    private LoginPresenter             presenter;
    /**
     * Maps error codes 1 and 2 from validateField to their messages; code 0 means no error.
     */
    private HashMap<Integer, String>   errorMessages;
    private Animation                  shakeAnimation;
    private PreferenceStore            preferences;
    /**
     * Credentials read from preferences at startup; sessionPassword is compared with the typed
     * password on login.
     */
    private String                     sessionUserName;
    private String                     sessionPassword;

    /**
     * OnFocus change listener called when user changes the field has invalid filed, paint error
     * into it.
     */
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only tagged views are validated, and the tag must be a numeric string, because
            // validateTag parses it with Integer.parseInt.
            Object tagObject = v.getTag();
            if (tagObject != null) {
                final String tag = (String) tagObject;
                // With a tag given, validateField runs with isOnClick false, which always yields
                // 0, so the blur path below clears the field's error rather than setting one.
                Pair<String, Integer> resultPair = validateTag(tag);
                if (!hasFocus) {
                    if (v instanceof TextInputEditText) {
                        TextInputEditText view = (TextInputEditText) v;
                        view.setText(view.getText().toString().trim());
                    }
                    showErrorForTag(resultPair.first, resultPair.second);
                }
            }
        }
    };

    /**
     * Validation method
     *
     * @param index Field to validate.
     * @param isOnClick User pressed login button or not?
     * @return Error code.
     */
    private int validateField(int index, boolean isOnClick) {
        // Returns 1 for an empty user name and 2 for an empty password, but only when isOnClick is
        // true; every other case, including an unknown index, returns 0. It reads the userName and
        // password fields captured in onLoginClicked, not the current text.
        switch (index) {
            case 0:
                boolean userNameEmpty = TextUtils.isEmpty(userName);
                if (isOnClick && userNameEmpty) {
                    return 1;
                }
                break;
            case 1:
                boolean passwordEmpty = TextUtils.isEmpty(password);
                if (isOnClick && passwordEmpty) {
                    return 2;
                }
                break;
        }
        return 0;
    }

    /**
     * Paint error field.
     *
     * @param fieldView  View to be edited.
     * @param errorCode  Error code.
     */
    private void showFieldError(View fieldView, final int errorCode) {
        if (fieldView instanceof TextInputEditText) {
            // The edit text must sit two levels inside a CustomTextInputLayout, or this cast
            // fails.
            CustomTextInputLayout customTextInputLayout = (CustomTextInputLayout) fieldView
                    .getParent().getParent();
            // Code 0 clears the error; any other code looks up its message, which is null for
            // codes not loaded in loadErrorMessages.
            customTextInputLayout.setError(errorCode == 0 ? null : errorMessages.get(errorCode));
        }
        if (errorCode != 0) {
            fieldView.startAnimation(shakeAnimation);
        }
    }

    /**
     * Find view by tag.
     */
    private void showErrorForTag(String tag, final int errorCode) {
        // A null tag means validateTag found no failing field, so there is nothing to paint.
        if (tag == null)
            return;

        View fieldView = binding.getRoot().findViewWithTag(tag);
        showFieldError(fieldView, errorCode);
    }

    /**
     * Validate view by tag.
     */
    private Pair<String, Integer> validateTag(String tag) {
        int errorCode = -1;
        if (tag == null) {
            // Fields are checked in order, and the loop stops at the first error. Example: an
            // empty user name gives tag "0" and code 1; a filled user name with an empty password
            // gives tag "1" and code 2; both filled leave tag null and code 0.
            for (int i = 0; i <= 1; i++) {
                errorCode = validateField(i, true);
                if (errorCode != 0) {
                    tag = "" + i;
                    break;
                }
            }
        } else {
            errorCode = validateField(Integer.parseInt(tag), false);
        }
        return new Pair<String, Integer>(tag, errorCode);
    }

    /**
     * Load error messages by error code.
     */
    private void loadErrorMessages() {
        errorMessages = new HashMap<>();
        errorMessages.put(1, getString(R.string.error_user_name_req));
        errorMessages.put(2, getString(R.string.error_password_req));
    }

    private void bindFocusListeners() {
        binding.userNameEditText.setOnFocusChangeListener(focusListener);
        binding.passwordEditText.setOnFocusChangeListener(focusListener);
    }

    /**
     * Verify all fields and show the first error.
     */
    private boolean validateForm() {
        // Both errors are cleared first, because showErrorForTag touches only the first invalid
        // field.
        binding.usernameLayout.setError(null);
        binding.passwordLayout.setError(null);
        Pair<String, Integer> resultTagPair = validateTag(null);
        showErrorForTag(resultTagPair.first, resultTagPair.second);
        // True only when no field failed.
        return resultTagPair.second == 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

    @Override
    protected void initViews(Bundle savedInstanceState) {
		// Pans the window instead of resizing it when the keyboard opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLoginActivity(this);
        preferences = PreferenceStore.getLoginPreferences();
        sessionUserName = preferences.getString("userName");
        sessionPassword = preferences.getString("user_password");

        // Prefills a field only when a value is stored, and leaves it empty otherwise.
        if (sessionUserName != null) binding.userNameEditText.setText(sessionUserName);
        if (sessionPassword != null) binding.passwordEditText.setText(sessionPassword);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        loadErrorMessages();
        bindFocusListeners();
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter();
        // Attaches this activity as the presenter's view, whose progress, error and success
        // callbacks the presenter calls.
        presenter.attachView(this);
        this.setPresenter(presenter);
    }

    @Override
    public void onLoginSuccess(String profileImage) {
        // A user without a photo is asked for one first; the photo screen opens Home after it.
        startActivity(new Intent(LoginActivity.this, TextUtils.isEmpty(profileImage) ? AddPhotoActivity.class : HomeActivity.class));
        finish();
    }

    public void onLoginClicked() {
        userName = binding.userNameEditText.getText().toString();
        password = binding.passwordEditText.getText().toString();

        if (validateForm()) {
            // A typed password that differs from the stored one is recorded before the request.
            // Example: stored "abc" and typed "abd" set is_pwd_changed_in_server to true and
            // old_pwd to "abc"; with no stored password nothing is written.
            if (sessionPassword != null && !sessionPassword.equals(password)) {
                preferences.putBoolean("is_pwd_changed_in_server", true);
                preferences.putString("old_pwd", sessionPassword);
            }
            // The push token and the Wi-Fi MAC address are sent along with the credentials.
            pushToken = FirebaseInstanceId.getInstance().getToken();
            presenter.login(userName, password, pushToken, AppUtils.getWifiMacAddress());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes of the presenter created in initPresenter after the activity's own teardown.
        presenter.dispose();
    }
}
