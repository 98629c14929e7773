/*
 * Shows the signed-in user's profile. Name, about text, job, company, website and photo come from
 * the login preferences, and the interest chips come from the server after each resume. onResume
 * shows a shimmer and, after 500 ms, asks ProfilePresenter for the profile; onProfileLoaded then
 * stops the shimmer and fills the chips. A photo can be taken with the camera or picked from the
 * gallery. Either way photoPath ends up naming the file, uploadPhoto compresses and sends it, and
 * onPhotoUploaded stores the new URL. Public methods open the profile and interests editors, the
 * camera permission flow, or the user's Gmail, Twitter and LinkedIn pages.
 */
package engage.thesyndicatespace.ui.components.screens.profile;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.ProfileBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.api.profile.Profile;
import engage.thesyndicatespace.api.user.Interest;
import engage.thesyndicatespace.api.user.Skill;
import engage.thesyndicatespace.api.user.UserData;
import engage.thesyndicatespace.api.user.UserProfile;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.adapters.InterestAdapter;
import engage.thesyndicatespace.ui.components.adapters.SkillAdapter;
import engage.thesyndicatespace.ui.components.screens.interests.UpdateInterestsFragment;
import engage.thesyndicatespace.ui.components.updateprofile.UpdateProfileFragment;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * This class represents a fragment showing layout of users profile.
 *
 */
public class ProfileFragment extends BaseFragment implements PhotoPickerOptions, ProfileContract.View {

    private View rootView;
    private ProfileBinding binding;
    private ToolbarBaseBinding toolbarBinding;
    private HomeActivity homeActivity;
    private ProfilePresenter presenter;
    private List<Skill> skillItems;
    private List<Skill> skills;
    private List<Interest> interestItems;
    private List<Interest> interests;
    private SkillAdapter skillsAdapter;
    private InterestAdapter interestsAdapter;
    /**
     * Path of the photo to upload, written by createImageUri before a capture and by onImagePicked
     * after a pick. While it is empty, uploadPhoto refuses to send.
     */
    private String photoPath = "";
    private File cameraFile;
    private File compressedFile;
    private String website;
    /**
     * Read in setupProfile. requestCameraPermission uses it to skip the permission request.
     */
    private boolean cameraPermissionGranted;
    private PreferenceStore loginPreferences;

    /*
        Launches the camera when the photo dialog asks for it.

     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 25 is the one showPhotoDialog sends for "Take photo". Posting it runs
            // launchCamera after the dialog's click handler has returned, on the thread that
            // created this Handler.
            if (msg.what == 25) {
                launchCamera();
            }
        }
    };

    /*
        Sets the loading state and runs the shimmer only while it is shown.

     */
    private void setLoadingState(int shimmerState, int postsState) {
        // For example, onResume passes (VISIBLE, INVISIBLE) to run the shimmer and hide the chips
        // while loading, and onProfileLoaded passes (GONE, VISIBLE) to stop it and show them.
        if (shimmerState == View.VISIBLE) {
            binding.shimmerLayout.startShimmerAnimation();
        } else {
            binding.shimmerLayout.stopShimmerAnimation();
        }
        binding.shimmerLayout.setVisibility(shimmerState);
        binding.interestRecycler.setVisibility(postsState);
    }

    /*
       Reads the picked image's path and uploads it.

    */
    private void onImagePicked(Intent data) {
        try {
            // Looks up the picked image's file path through the MediaStore DATA column, because
            // uploadPhoto works from a file path rather than a content Uri.
            Uri selectedImageUri = data.getData();
            String[] projection = { MediaStore.Images.Media.DATA };
            Cursor cursor = getActivity().managedQuery(selectedImageUri, projection, null, null,null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            photoPath = cursor.getString(column_index);
            uploadPhoto();
        } catch (Exception e) {
            // A failure before the path is read is only logged, and no upload starts.
            e.printStackTrace();
        }
    }

    /*
        Sets up views.

     */
    private void setupProfile() {

        binding.setViewModel(this);

        // The lists and adapters are rebuilt on every setupProfile run, so the chips start empty
        // until onProfileLoaded fills them again.
        skillItems = new ArrayList<>();
        skills = new ArrayList<>();
        interestItems = new ArrayList<>();
        interests = new ArrayList<>();

        skillsAdapter = new SkillAdapter(skillItems);
        interestsAdapter = new InterestAdapter(interestItems);

        binding.interestRecycler.setHasFixedSize(true);
        binding.interestRecycler.setLayoutManager(ChipsLayoutManager.newBuilder(getActivity())
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .build());
        binding.interestRecycler.setNestedScrollingEnabled(false);
        binding.interestRecycler.setAdapter(interestsAdapter);

        // Checked again on each setup, so a permission granted since the last run is seen.
        cameraPermissionGranted = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        loginPreferences = PreferenceStore.getLoginPreferences();
        // The first and last name are joined with one space.
        binding.nameText.setText(String.format("%1$s %2$s", loginPreferences.getString("userFirstName"), loginPreferences.getString("userLastName")));
        binding.aboutText.setText(loginPreferences.getString("aboutUser"));
        binding.designationText.setText(loginPreferences.getString("userDesignation"));
        binding.companyText.setText(loginPreferences.getString("userWorkingCompany"));

        // The whole website text becomes one underlined link.
        website = loginPreferences.getString("website");
        SpannableString spannableString = new SpannableString(website);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                if (URLUtil.isNetworkUrl(website)){
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(website)));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + website)));
                }
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
            }
        };

        spannableString.setSpan(clickableSpan, 0, website.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.websiteText.setText(spannableString);
        binding.websiteText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops the text from showing a colored background when the link
        // is tapped.
        binding.websiteText.setHighlightColor(Color.TRANSPARENT);
        // Loads the stored photo URL. onPhotoUploaded updates that key, so the next setup loads
        // the new photo.
        Picasso.get().load(loginPreferences.getString("userPhotoUrl")).into(binding.profileImage);
    }

    /*
         Allow to choose image source.

      */
    private void showPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),  R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.add_photo));
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Entries of options are matched by their exact text, so these strings have to
                // stay in step with that array.
                if (options[item].equals("Take photo")) {
                    handler.sendMessage(handler.obtainMessage(25));
                } else if (options[item].equals("Choose from library")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // Request code 1 sends the result to onImagePicked through onActivityResult.
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.sel_file)), 1);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private boolean isExternalStorageMounted(){
        // Only the read-write mounted state counts, so read-only media makes createImageUri return
        // null.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void onCameraCaptured(){
        // photoPath was set by createImageUri before the camera started, so this uploads the file
        // the camera wrote.
        uploadPhoto();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile, container, false);
            rootView = binding.getRoot();
        }
        // Run on every return to this screen, so details changed in the profile editor show.
        setupProfile();
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // Each fragment gets its own presenter, which is disposed in onDestroy.
        presenter=new ProfilePresenter();
        presenter.attachView(ProfileFragment.this);
        setPresenter(presenter);
    }

    @Override
    public void onPhotoUploaded(Profile response) {
        // The message is toasted either way. Success is any message containing "success", matched
        // case-sensitively.
        String message = response.getMessage();
        AppUtils.showToast(getActivity(), message);
        if (message.contains("success")){
            // The server's new photo URL is stored for later setups, while the image on screen is
            // loaded at once from the local file.
            PreferenceStore.getLoginPreferences().putString("userPhotoUrl", response.getUserPic());
            Glide.with(getActivity()).load(photoPath).into(binding.profileImage);
        }
    }

    @Override
    public void onProfileLoaded(UserData response) {
        UserProfile userProfile = response.getUserData();
        setLoadingState(View.GONE, View.VISIBLE);
        // Login stores no LinkedIn or Twitter details, so they are kept from the profile for the
        // share buttons and the profile editor.
        PreferenceStore.getLoginPreferences().putString("linkedin", userProfile.getLinkedinUrl());
        PreferenceStore.getLoginPreferences().putString("twitter", userProfile.getTwitterUrl());
        List<Skill> skillsResponse = userProfile.getSkills();
        List<Interest> interestsResponse = userProfile.getInterests();
        // A missing list keeps the one already shown.
        if (skillsResponse != null){
            skills = skillsResponse;
            skillsAdapter.setSkills(skills);
        }
        if (interestsResponse != null){
            interests = interestsResponse;
            interestsAdapter.setInterests(interests);
        }
    }


    @Override
    protected void onResumeView() {
        homeActivity = (HomeActivity) getActivity();
        // A new toolbar is inflated on every resume and installed as the action bar, with only the
        // back icon left visible.
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        homeActivity.setSupportActionBar(toolbarBinding.toolbar);
        homeActivity.setToolbar(toolbarBinding.toolbar,false);
        toolbarBinding.toolbarTitleTextView.setText("Profile");
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.onBackPressed();
            }
        });
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
        toolbarBinding.toolbar.setBackgroundColor(homeActivity.getResources().getColor(R.color.concrete_solid));
    }

    /*
     Opens edit profile fragment.

  */
    public void openEditProfile() {
        showFragment(new UpdateProfileFragment(), true, null);
    }

    /*
      Shows the logout dialog.

    */
    public void openDrawer() {
        homeActivity.showLogoutDialog(getActivity());
    }

    public void requestCameraPermission(){
        // Asks for the camera and both storage permissions under request code 107. The photo
        // dialog then opens from onRequestPermissionsResult if the camera is granted, or opens
        // straight away if camera access was already allowed.
        if (cameraPermissionGranted == false){
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                    107);
        } else {
            showPhotoDialog();
        }
    }

    public void openInterestsEditor(){
        Bundle bundle = new Bundle();
        // "interests" is the key UpdateInterestsFragment reads its starting chips from.
        bundle.putParcelableArrayList("interests", (ArrayList<? extends Parcelable>) interests);
        showFragment(new UpdateInterestsFragment(), true, bundle);
    }

    /*
         Opens Gmail to write to the user's e-mail address.

      */
    public void shareByGmail() {
        // Gmail is checked for first because setPackage below limits the intent to that app.
        if (!AppUtils.isPackageInstalled(getActivity(), "com.google.android.gm")) {
            AppUtils.showToast(getActivity(), getString(R.string.error_gmail_install));
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // EXTRA_EMAIL holds the recipient list, here only the user's own stored address.
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{loginPreferences.getString("userEmailId")});
            intent.setType("text/html");
            intent.setPackage("com.google.android.gm");
            startActivity(Intent.createChooser(intent, "Send mail"));
        }
    }

    /*
       Opens the user's Twitter profile.

    */
    public void shareOnTwitter() {
        if (!AppUtils.isPackageInstalled(getActivity(), "com.twitter.android")) {
            AppUtils.showToast(getActivity(), getString(R.string.error_twitter_install));
        } else {
            try {
                // Any exception from getPackageInfo or startActivity is caught and shown as a
                // toast with its message.
                @SuppressWarnings("unused") PackageInfo packageInfo =
                        getActivity().getPackageManager().getPackageInfo("com.twitter.android", 0);
                String twitterProfileId = loginPreferences.getString("twitter");
                // The stored value, saved by onProfileLoaded, is appended to the Twitter profile
                // address as a handle.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + twitterProfileId)));
            } catch (Exception e) {
                AppUtils.showToast(getActivity(), String.valueOf(e.getMessage()));
            }
        }
    }

    /*
       Opens the user's LinkedIn profile.

    */
    public void shareOnLinkedIn() {
        if (!AppUtils.isPackageInstalled(getActivity(), "com.linkedin.android")) {
            AppUtils.showToast(getActivity(), getString(R.string.error_linkedin_install));
        } else {
            try {
                @SuppressWarnings("unused") PackageInfo packageInfo =
                        getActivity().getPackageManager().getPackageInfo("com.linkedin.android", 0);
                // The stored LinkedIn value, saved by onProfileLoaded, is opened as a full URL
                // with no prefix.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(loginPreferences.getString("linkedin"))));
            } catch (Exception e) {
                AppUtils.showToast(getActivity(), String.valueOf(e.getMessage()));
            }
        }
    }

    public void launchCamera(){
        // createImageUri also sets photoPath, which onCameraCaptured later uploads. Without a file
        // to take the picture into there is nothing to capture.
        Uri imageUri = createImageUri();
        if (imageUri == null) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            File file = new File(imageUri.getPath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                    getContext().getPackageName() + ".provider",
                    file));
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no camera app to handle the intent, nothing happens. Request code 0 sends the
        // result to onCameraCaptured.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 0);
        }
    }

    /*
        Creates the Uri of an image.

     */
    public Uri createImageUri() {
        // Check if there is an external storage available
        if (!isExternalStorageMounted()) {
            return null;
        }
        // Create subdirectory in external storage
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "The_Hack_Engage_App");
        // Create subdirectory if needed
        if(!file.exists() && !file.mkdirs()){
            // The snackbar reports the failure, and launchCamera stops because it gets null.
            showSnackbar("failed to create directory");
            return null;
        }
        // Return a file Uri named after the current timestamp
        photoPath = file.getPath() + File.separator + "HACK_IMG_"
                + DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ".png";
        // photoPath is set here, before the camera writes the file. A name looks like HACK_IMG_
        // followed by 14 date-time digits and ".png".
        return Uri.fromFile(new File(photoPath));
    }

    /*
        Sends a photo uploading request to ApiClient.

     */
    public void uploadPhoto() {

        // The user id travels as its own multipart part next to the image.
        final RequestBody userIdData = RequestBody.create(MediaType.parse("multipart/form-data"),
                PreferenceStore.getLoginPreferences().getString("userId"));

        MultipartBody.Part profilePicData;
        String message = "";

        // An empty photoPath shows "Pic can not be empty" instead of uploading.
        if (!TextUtils.isEmpty(photoPath)) {
            cameraFile = new File(photoPath);
            try {
                // Compressor writes a smaller copy of the photo, and that copy, not the original,
                // is sent in the "image" part under the copy's file name.
                compressedFile = new Compressor(getActivity()).compressToFile(cameraFile);
                RequestBody file = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
                profilePicData = MultipartBody.Part.createFormData("image", compressedFile.getName(), file);
                presenter.uploadPhoto(profilePicData, userIdData);
                // Returning here skips the snackbar, which reports only the two failure cases.
                return;
            } catch (IOException e){
                e.printStackTrace();
                message = e.getMessage();
            }
        } else {
            message = "Pic can not be empty";
        }

        showSnackbar(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so a cancelled capture leaves photoPath set
        // without uploading it.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    onImagePicked(data);
                    break;
                case 0:
                    onCameraCaptured();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onPause() {
        // Stops the shimmer while the screen is paused, and onResume starts it again.
        binding.shimmerLayout.stopShimmerAnimation();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera result, the first one requested, decides the outcome; the storage
        // results are not checked.
        if (requestCode == 107) {

            // Check for permissions
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // We can now safely use the API we requested access to
                showPhotoDialog();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.app_camera_permission), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the profile: the shimmer runs and the chips are hidden, then the
        // request goes out 500 ms later on the main thread.
        setLoadingState(View.VISIBLE, View.INVISIBLE);
        binding.shimmerLayout.startShimmerAnimation();
        Handler handler = new Handler();
        Runnable queryData = new Runnable() {
            @Override
            public void run() {
                presenter.loadProfile(PreferenceStore.getLoginPreferences().getString("userName"));
            }
        };
        handler.postDelayed(queryData, 500);
    }
}
