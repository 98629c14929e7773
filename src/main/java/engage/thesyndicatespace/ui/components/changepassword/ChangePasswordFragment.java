/*
 * Lets the stored user change their password through three fields: old, new and confirm. Each
 * field's numeric tag ("0", "1", "2") selects its check in validateField. Leaving a field trims it
 * and shows that field's result, while submit checks all three in order and shows only the first
 * failure. When every check passes, the presenter sends the user name, the old password and the
 * confirmed password. On a "success" reply, showResult saves the new password and navigates back.
 */
package engage.thesyndicatespace.ui.components.changepassword;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.databinding.ChangePasswordBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.messageack.MessageAck;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import java.util.HashMap;

public class ChangePasswordFragment extends BaseFragment implements PhotoPickerOptions, ChangePasswordContract.ChangePasswordView {

    private ChangePasswordPresenter presenter;
    private ChangePasswordBinding binding;
    private ToolbarBaseBinding toolbarBinding;
    private View rootView;
    private String userName;
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;
    /**
     * Maps each error code from validateField (1 to 6) to its message; code 0 has no entry and
     * means no error.
     */
    private HashMap<Integer, String> errorMessages;
    private Animation shakeAnimation;

    /**
     * Set in onResumeView; submit and showResult both use it, so they rely on a resume having
     * happened first.
     */
    private HomeActivity activity;
    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Untagged views are ignored; a tagged view must carry a numeric string, because
            // validateFieldByTag parses it.
            String tag = (String) v.getTag();
            if (tag != null) {
                // The fields are read first, as submit does, since validateField checks these values.
                oldPassword = binding.userOldPwd.getText().toString();
                newPassword = binding.userNewPwd.getText().toString();
                confirmPassword = binding.userConfirmPwd.getText().toString();
                // With a tag, validation runs with updateUI false, so only the old-password
                // mismatch (code 2) can come back here; the other two fields always give 0, which
                // clears their error.
                Pair<String, Integer> result = validateFieldByTag(tag);
                // Gaining focus only refreshes the cached values; trimming and showing the result
                // happen when the field is left.
                if (!hasFocus) {
                    if (v instanceof TextInputEditText) {
                        TextInputEditText textInputEditText = (TextInputEditText) v;
                        textInputEditText.setText(textInputEditText.getText().toString().trim());
                    }
                    showErrorByTag(result.first, result.second);
                }
            }
        }
    };

    // Returns the error code for the field at the given index, or 0 when it is valid.
    private int validateField(int type, boolean updateUI) {
        boolean isEmpty;
        switch (type) {
            case 0:
                isEmpty = TextUtils.isEmpty(oldPassword);
                // Example: with updateUI true and an empty old password, code 1 is returned before
                // any comparison with the stored password.
                if (updateUI && isEmpty) return 1;
                // Compared with the password saved under "user_password", which showResult updates
                // after a successful change; this runs whether or not updateUI is set, so with
                // updateUI false an empty field reaches it too.
                if (!oldPassword.equals(PreferenceStore.getLoginPreferences().getString("user_password"))) return 2;
                break;
            case 1:
                isEmpty = TextUtils.isEmpty(this.newPassword);
                // Both new-password checks apply only when updateUI is true, that is, during
                // submit.
                if (updateUI && isEmpty) return 3;
                if (updateUI && this.oldPassword.equals(this.newPassword)) return 4;
                break;
            case 2:
                isEmpty = TextUtils.isEmpty(this.confirmPassword);
                if (updateUI && isEmpty) return 5;
                // Case 2 has no break and falls into default, which also returns 0, so the result
                // is the same.
                if (updateUI && !this.newPassword.equals(this.confirmPassword)) return 6;
            default:
                return 0;
        }
        return 0;
    }

    private void showFieldError(View v, int type) {
        // Expects each field two levels below its CustomTextInputLayout; code 0 clears the error
        // and any other code shows its mapped message and shakes the field.
        if (v instanceof TextInputEditText) {
            TextInputEditText vText = (TextInputEditText) v;
            ((CustomTextInputLayout) vText.getParent().getParent())
                    .setError(type == 0 ? null:errorMessages.get(type));
        }
        if (type != 0)
            v.startAnimation(shakeAnimation);
    }

    private void showErrorByTag(String tag, int type) {
        // A null tag means validateFieldByTag found no failing field, so there is nothing to show.
        if (tag == null)
            return;
        View view = binding.getRoot();
        View validatedView = view.findViewWithTag(tag);
        showFieldError(validatedView, type);
    }

    // A null tag checks every field and reports the first one that fails.
    private Pair<String, Integer> validateFieldByTag(String tag) {
        int errorType;
        if (tag == null) {
            // The -1 is overwritten on the first pass, so when all three fields pass the result is
            // 0 and the tag stays null.
            errorType = -1;
            for (int i = 0; i <= 2; i++) {
                errorType = validateField(i, true);
                if (errorType != 0) {
                    // Example: old password matches and new password is empty; field 0 gives 0 and
                    // field 1 gives 3, so ("1", 3) is returned and the loop stops.
                    tag = i + "";
                    break;
                }
            }
        } else {
            errorType = validateField(Integer.parseInt(tag), false);
        }
        return new Pair<>(tag, errorType);
    }

    private void initViews() {
        getActivity().getWindow().setSoftInputMode(LayoutParams.
                SOFT_INPUT_ADJUST_PAN);
        binding.setModel(this);
        // The user name sent with the request is read once, when the view is first built.
        userName = PreferenceStore.getLoginPreferences()
                .getString("userName");
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        initErrorMessages();
        setFocusListeners();
    }

    private void initErrorMessages() {
        errorMessages = new HashMap<>();
        errorMessages.put(1, getString(R.string.error_old_password_req));
        errorMessages.put(2, getString(R.string.error_old_password_mis_match));
        errorMessages.put(3, getString(R.string.error_new_password_req));
        errorMessages.put(4, getString(R.string.error_same_password));
        errorMessages.put(5, getString(R.string.error_confirm_password_req));
        errorMessages.put(6, getString(R.string.error_password_not_match));
    }

    private void setFocusListeners() {
        binding.userOldPwd.setOnFocusChangeListener(focusListener);
        binding.userNewPwd.setOnFocusChangeListener(focusListener);
        binding.userConfirmPwd.setOnFocusChangeListener(focusListener);
    }

    private boolean validateAll() {
        // All three errors are cleared first, because only the first failing field gets a new
        // error below and the others would keep stale messages.
        binding.inputLayoutOldPwd.setError(null);
        binding.inputLayoutNewPwd.setError(null);
        binding.inputLayoutConfirmPwd.setError(null);
        Pair<String, Integer> result = validateFieldByTag(null);
        showErrorByTag(result.first, result.second);
        return result.second == 0;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_pwd, container, false);
            rootView = binding.getRoot();
            initViews();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        presenter = new ChangePasswordPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    public void showResult(MessageAck messageAck) {
        activity.hideProgress();
        showSnackbar(messageAck.getMessage());
        // The snackbar shows the server message in every case, but only an exact "success" saves
        // the password and leaves the screen.
        if (messageAck.getMessage().equals("success")) {
            // Saving here keeps the old-password check in validateField matching the new password
            // on the next change.
            PreferenceStore.getLoginPreferences().putString("user_password",
                    confirmPassword);
            activity.onBackPressed();
        }
    }

    @Override
    protected void onResumeView() {
        activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.
                inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText("Change Password");
        toolbarBinding.toolbarLeftImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_back_black_24px));
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.hideKeyboard(getActivity());
                activity.onBackPressed();
            }
        });
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
    }

    public void submit() {
        // The views are read fresh, because validateField checks these cached fields and not the
        // views.
        oldPassword = binding.userOldPwd.getText().toString();
        newPassword = binding.userNewPwd.getText().toString();
        confirmPassword = binding.userConfirmPwd.getText().toString();
        if (validateAll()) {
            activity.hideKeyboard(getActivity());
            // confirmPassword is sent as the new password; once validateAll passes it equals
            // newPassword.
            presenter.changePassword(userName, oldPassword, confirmPassword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }
}
