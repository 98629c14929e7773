/*
 * Edits the signed-in user's profile inside HomeActivity. Fields are filled from login
 * preferences, checked as the user moves between them and again in full on submit, then sent
 * through UpdateProfilePresenter. The number in an input's tag selects its case in validateField,
 * whose return value is a key into errorMessages; showErrorForTag finds the input by that tag and
 * sets or clears the error on its layout. The field strings are shared state: submitProfile fills
 * them, the focus listener overwrites dob and phoneNumber, and showResult writes them back to
 * preferences once the server confirms.
 */
package engage.thesyndicatespace.ui.components.updateprofile;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.databinding.EditProfileBindingBase;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.api.notice.Notice;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;
import engage.thesyndicatespace.util.Validator;

import java.util.HashMap;

public class UpdateProfileFragment extends BaseFragment implements PhotoPickerOptions,UpdateProfileContract.ProfileView {
    private UpdateProfilePresenter presenter;
    private View rootView;
    private EditProfileBindingBase binding;
    private PreferenceStore prefs;
    private ToolbarBaseBinding toolbarBinding;
    private HomeActivity homeActivity;
    private String firstName, lastName, designation, phoneNumber,
            website, linkedin, twitter, aboutUser, dob;
    private HashMap<Integer, String> errorMessages;
    private Animation shakeAnimation;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and cached, so when the fragment's view is recreated the same
        // binding comes back with the user's edits instead of being refilled from preferences.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater,R.layout.fragment_update_profile,container,false);
            rootView = binding.getRoot();
            setupViews();

        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        presenter = new UpdateProfilePresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    private void setupViews() {

        binding.setFragment(this);
        prefs = PreferenceStore.getLoginPreferences();
        binding.firstNameInput.setText(prefs.getString("userFirstName"));
        binding.lastNameInput.setText(prefs.getString("userLastName"));
        binding.designationInput.setText(prefs.getString("userDesignation"));
        binding.phoneInput.setText(prefs.getString("userPhoneNumber"));
        binding.websiteInput.setText(prefs.getString("website"));
        binding.aboutInput.setText(prefs.getString("aboutUser"));
        binding.dobInput.setText(prefs.getString("userDOB"));
        binding.linkedinInput.setText(prefs.getString("linkedin"));
        binding.twitterInput.setText(prefs.getString("twitter"));
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        // errorMessages must exist before the focus listeners are set, because a blur calls
        // showFieldError, which reads it.
        initErrorMessages();
        setFocusListeners();
    }

    @Override
    public void showResult(final Notice notice) {
        showSnackbar(notice.getMessage());

        // Only this exact message saves the edits, and the preferences get the values captured by
        // submitProfile. After 150 ms the refresh_stream flag is set and the activity's back
        // action leaves this screen. Any other message is only shown in the snackbar.
        if (notice.getMessage().equals("profile update success")) {
            prefs.putString("userFirstName",firstName);
            prefs.putString("userLastName",lastName);
            prefs.putString("userDesignation",designation);
            prefs.putString("userPhoneNumber",phoneNumber);
            prefs.putString("website",website);
            prefs.putString("linkedin",linkedin);
            prefs.putString("twitter",twitter);
            prefs.putString("aboutUser",aboutUser);
            prefs.putString("userDOB",dob);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PreferenceStore.getLoginPreferences().putBoolean("refresh_stream", true);
                    homeActivity.onBackPressed();
                }
            }, 150);

        }

    }

    @Override
    protected void onResumeView() {
        // homeActivity is assigned only here, and the back button, submitProfile and showResult
        // all use it, so they need the fragment to have resumed. A fresh toolbar is inflated on
        // every resume and handed to HomeActivity.
        homeActivity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.tool_bar, null, false);
        homeActivity.setSupportActionBar(toolbarBinding.toolbar);
        homeActivity.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText("Profile Edit");
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.hideKeyboard(getActivity());
                homeActivity.onBackPressed();
            }
        });
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
    }


    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Views without a tag are ignored; a tag must parse as an integer, since validateTag
            // passes it to Integer.parseInt.
            Object o = v.getTag();
            if (o != null) {
                // A blur checks only the date and phone formats, so those two fields are read first.
                dob = binding.dobInput.getText().toString().trim();
                phoneNumber = binding.phoneInput.getText().toString().trim();
                // Validation runs on both focus gain and loss with empty checks off, so only a bad
                // date or phone can fail, and those cases also scroll to the field. The result is
                // shown only on loss, for example ("5", 7) for an invalid phone, and a code of 0
                // clears an old error.
                Pair<String, Integer> pair = validateTag((String) o);
                if (!hasFocus) {
                    if (v instanceof TextInputEditText) {
                        TextInputEditText textInputEditText = (TextInputEditText) v;
                        textInputEditText.setText(textInputEditText.getText().toString().trim());
                    }
                    showErrorForTag(pair.first, pair.second);
                }
            }
        }
    };
    // returns the key of the matching entry in errorMessages, 0 when the field is valid
    private int validateField(int field, boolean showEmpty) {
        // Cases map to fields: 0 about, 1 first name, 2 last name, 3 date of birth, 4 designation,
        // 5 phone, 6 website, 7 linkedin, 8 twitter. Empty checks apply only when showEmpty is
        // true, while the date and phone format checks apply whenever the text is non-empty. Each
        // failure also scrolls to its input, and an unknown case returns 0.
        switch (field) {
            case 0:
                if (showEmpty && TextUtils.isEmpty(aboutUser)) {
                    binding.scrollView.scrollTo(0, binding.aboutInput.getTop());
                    return 11;
                }
                break;
            case 1:
                if (showEmpty && TextUtils.isEmpty(firstName)) {
                    binding.scrollView.scrollTo(0, binding.firstNameInput.getTop());
                    return 1;
                }
                break;
            case 2:
                if (showEmpty && TextUtils.isEmpty(lastName)) {
                    binding.scrollView.scrollTo(0, binding.lastNameInput.getTop());
                    return 2;
                }
                break;
            case 3:
                if (showEmpty && TextUtils.isEmpty(dob)) {
                    binding.scrollView.scrollTo(0,binding.dobInput.getTop());
                    return 3;
                } else if (!TextUtils.isEmpty(dob) && !Validator.isValidDate(dob)) {
                    binding.scrollView.scrollTo(0,binding.dobInput.getTop());
                    return 4;
                }
                break;
            case 4:
                if (showEmpty && TextUtils.isEmpty(designation)) {
                    binding.scrollView.scrollTo(0, binding.designationInput.getTop());
                    return 5;
                }
                break;
            case 5:
                if (showEmpty && TextUtils.isEmpty(phoneNumber)) {
                    binding.scrollView.scrollTo(0, binding.phoneInput.getTop());
                    return 6;
                } else if (!TextUtils.isEmpty(phoneNumber) && !Validator.isValidPhone(phoneNumber)) {
                    binding.scrollView.scrollTo(0, binding.phoneInput.getTop());
                    return 7;
                }
                break;
            case 6:
                if (showEmpty && TextUtils.isEmpty(website)) {
                    binding.scrollView.scrollTo(0, binding.websiteInput.getTop());
                    return 8;
                }
                break;
            case 7:
                if (showEmpty && TextUtils.isEmpty(linkedin)) {
                    binding.scrollView.scrollTo(0, binding.linkedinInput.getTop());
                    return 9;
                }
                break;
            case 8:
                if (showEmpty && TextUtils.isEmpty(twitter)) {
                    binding.scrollView.scrollTo(0, binding.twitterInput.getTop());
                    return 10;
                }
                break;
        }
        return 0;
    }
    private void showFieldError(View view, int errorCode) {
        if (view instanceof TextInputEditText) {
            // The cast expects the edit text's grandparent to be the CustomTextInputLayout; code 0
            // clears the message, and any other code looks its text up in errorMessages.
            CustomTextInputLayout input = (CustomTextInputLayout) view.getParent().getParent();
            input.setError(errorCode == 0 ? null : errorMessages.get(errorCode));
        }
        // do shake animation if error
        if (errorCode != 0) {
            view.startAnimation(shakeAnimation);
        }
    }
    private void showErrorForTag(String tag, int errorCode) {
        // A null tag means validateTag found no failing field, so there is nothing to mark.
        if (tag == null)
            return;
        View errorView = binding.getRoot().findViewWithTag(tag);
        showFieldError(errorView, errorCode);
    }
    private Pair<String, Integer> validateTag(String tag) {
        int error = 0;
        // With no tag, fields 0 through 6 are checked in order with empty checks on; the first
        // failure wins and its index becomes the tag, and fields 7 and 8 are not part of this
        // pass. Example: with everything filled and valid except an empty designation, the result
        // is ("4", 5). If nothing fails, the tag stays null and the error is 0.
        if (tag == null) {
            for (int i = 0; i <= 6; i++) {
                if ((error = validateField(i, true)) != 0) {
                    tag = i + "";
                    break;
                }
            }
        } else {
            // A single field is checked without empty checks, which is what the focus listener
            // needs.
            int field = Integer.parseInt(tag);
            error = validateField(field, false);
        }
        return new Pair<>(tag, error);
    }

    private void initErrorMessages() {
        // Keys 1 to 11 are the codes validateField returns; 0 has no entry because it means no
        // error.
        errorMessages = new HashMap<>();
        errorMessages.put(1, getString(R.string.error_fname_req));
        errorMessages.put(2, getString(R.string.error_lname_req));
        errorMessages.put(3, getString(R.string.error_dob_req));
        errorMessages.put(4, getString(R.string.error_dob_not_valid));
        errorMessages.put(5, getString(R.string.error_designation_req));
        errorMessages.put(6, getString(R.string.error_contact_req));
        errorMessages.put(7, getString(R.string.error_contact_not_valid));
        errorMessages.put(8, getString(R.string.error_website_req));
        errorMessages.put(9, getString(R.string.error_linkedin_req));
        errorMessages.put(10, getString(R.string.error_twitter_req));
        errorMessages.put(11, getString(R.string.error_about_req));
    }
    private void setFocusListeners() {
        binding.aboutInput.setOnFocusChangeListener(focusListener);
        binding.firstNameInput.setOnFocusChangeListener(focusListener);
        binding.lastNameInput.setOnFocusChangeListener(focusListener);
        binding.dobInput.setOnFocusChangeListener(focusListener);
        binding.designationInput.setOnFocusChangeListener(focusListener);
        binding.phoneInput.setOnFocusChangeListener(focusListener);
        binding.websiteInput.setOnFocusChangeListener(focusListener);
        binding.linkedinInput.setOnFocusChangeListener(focusListener);
        binding.twitterInput.setOnFocusChangeListener(focusListener);
    }
    private boolean validateAll() {
        // clear errors
        binding.twitterLayout.setError(null);
        binding.firstNameLayout.setError(null);
        binding.dobLayout.setError(null);
        binding.designationLayout.setError(null);
        binding.linkedinLayout.setError(null);
        binding.websiteLayout.setError(null);
        binding.lastNameLayout.setError(null);
        binding.phoneLayout.setError(null);
        binding.aboutLayout.setError(null);
        // Only the first failing field gets an error, so every layout is cleared first so that a
        // field fixed since the last submit does not keep an old message.
        Pair<String, Integer> pair = validateTag(null);
        showErrorForTag(pair.first, pair.second);
        return pair.second == 0;
    }
    public void submitProfile() {
        homeActivity.hideKeyboard(getActivity());
        // Fields are read untrimmed; these exact values are validated, sent, and later saved by
        // showResult.
        firstName = binding.firstNameInput.getText().toString();
        lastName = binding.lastNameInput.getText().toString();
        designation = binding.designationInput.getText().toString();
        phoneNumber = binding.phoneInput.getText().toString();
        website = binding.websiteInput.getText().toString();
        linkedin = binding.linkedinInput.getText().toString();
        twitter = binding.twitterInput.getText().toString();
        aboutUser = binding.aboutInput.getText().toString();
        dob = binding.dobInput.getText().toString();
        if (validateAll()){
            // The user name comes from preferences rather than from an input.
            presenter.updateProfile(prefs.getString("userName"),
                    firstName,
                    lastName,
                    designation,
                    phoneNumber,
                    website, linkedin, twitter, aboutUser, dob);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }
}
