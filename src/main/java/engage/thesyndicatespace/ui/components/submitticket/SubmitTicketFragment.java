/*
 * Lets the user describe an issue under a category chosen earlier, optionally attach a photo from
 * the camera or gallery, and send it as a support ticket. The photo path lives in imagePath:
 * createImageUri sets it before a camera capture, resolveImagePath sets it after a gallery pick,
 * and clearImage empties it. Camera use goes through the permission request, then the source
 * dialog, then an activity result that shows the preview. submitTicket reads the path, compresses
 * the file if there is one, and passes multipart parts to the presenter, whose reply arrives in
 * showResult.
 */
package engage.thesyndicatespace.ui.components.submitticket;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.response.TicketResponse;
import engage.thesyndicatespace.databinding.RaiseIssueBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.AppUtils;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringEscapeUtils;

public class SubmitTicketFragment extends BaseFragment implements PhotoPickerOptions, SubmitTicketContract.View {

    private SubmitTicketPresenter presenter;
    private HomeActivity host;
    private View rootView;
    private RaiseIssueBinding binding;
    private ToolbarBaseBinding toolbarBinding;
    private Bundle arguments;

    /**
     * Folder for camera captures; initialize creates it if missing.
     */
    private File imageDir;
    /**
     * Compressed copy of the chosen image, rebuilt on each submit that has an image.
     */
    private File compressedFile;
    /**
     * Null or empty means no image is attached.
     */
    private String imagePath;
    /**
     * Read once when the view is built; after a grant, the permission callback opens the dialog
     * directly instead of updating this flag.
     */
    private boolean hasCameraPermission;

    private String description;
    private String categoryId;
    private String subCategoryId;
    private String subCategoryName;

    /**
     * Looks up the file path of the picked content URI in the MediaStore DATA column and reads the
     * first row. Any failure, such as a null cursor or a missing column, is printed and the
     * preview is not shown.
     */
    private void resolveImagePath(Intent data) {
        try {
            Uri uri = data.getData();
            String[] projection = { MediaStore.Images.Media.DATA };

            Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            imagePath = cursor.getString(column_index);

            showImagePreview();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initialize() {
        binding.setActions(this);
        // Resizing the window keeps the description field above the keyboard, which is opened on
        // entry.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        hasCameraPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        // Captures go into a subfolder of the shared Pictures directory.
        imageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "The_Hack_Engage_App");

        arguments = getArguments();

        if (arguments != null) {
            categoryId = arguments.getString("ticket_category_id");
            subCategoryId = arguments.getString("ticket_sub_category_id");
            subCategoryName = arguments.getString("ticket_sub_category_name");
        }

        binding.subCategoryText.setText(subCategoryName);

        // A failed mkdirs is only reported in a snackbar; the screen stays usable.
        if (!imageDir.exists()) {
            if (!imageDir.mkdirs()) {
                showSnackbar("failed to create directory");
            }
        }
    }

    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Choices are matched by label text, so an entry in options acts only if it equals one of
     * these three strings exactly. Gallery picks use request code 1, which onActivityResult routes
     * to resolveImagePath.
     */
    private void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.add_photo));
        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (options[which].equals("Take photo")) {
                    // Posting the message means takePhoto runs after this click callback has
                    // returned.
                    handler.sendMessage(handler.obtainMessage(25));
                } else if (options[which].equals("Choose from library")) {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(galleryIntent, getString(R.string.sel_file)), 1);
                } else if (options[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        builder.show();
    }

    // Message 25 starts the camera capture
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 25) {
                takePhoto();
            }
        }
    };

    /**
     * Shows the image row, labelled with just the file name taken from imagePath.
     */
    private void showImagePreview() {
        binding.imageLayout.setVisibility(View.VISIBLE);
        binding.titleText.setText(new File(imagePath).getName());
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is never reset, so initialize runs once per fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_submit_ticket, container, false);
            rootView = binding.getRoot();
            initialize();
        }
        return rootView;
    }

    @Override
    protected void onBeforeCreateView() {
        // The presenter must exist before submitTicket, which calls it.
        presenter = new SubmitTicketPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }

    @Override
    public void showResult(TicketResponse response) {
        // Every reply is shown as a toast, but only the exact text Ticket Success counts as
        // success; that clears the form and returns to the previous screen.
        AppUtils.showToast(getActivity(), response.getResponse());

        if (response.getResponse().equals("Ticket Success")) {
            binding.descriptionEditText.setText("");
            binding.imageLayout.setVisibility(View.GONE);
            host.onBackPressed();
        }
    }

    @Override
    protected void onResumeView() {
        // The toolbar is rebuilt on each resume; the host must be a HomeActivity or the cast
        // fails.
        host = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                R.layout.tool_bar, null, false);
        host.setSupportActionBar(toolbarBinding.toolbar);
        host.setToolbar(toolbarBinding.toolbar, false);
        toolbarBinding.toolbarTitleTextView.setText("Submit ticket");
        toolbarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.notificationImageView.setVisibility(View.GONE);
        toolbarBinding.walletImageView.setVisibility(View.GONE);
        toolbarBinding.supportImageView.setVisibility(View.GONE);
        toolbarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before leaving so that it does not stay open over the
                // previous screen.
                host.hideKeyboard(getActivity());
                host.onBackPressed();
            }
        });
    }

    public void requestPermissionsOrShowDialog() {
        if (!hasCameraPermission) {
            // Only the camera permission is checked, but the camera and both storage permissions
            // are requested together under code 106.
            requestPermissions(new String[] { Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE }, 106);
        } else {
            showImageSourceDialog();
        }
    }

    public void takePhoto() {
        // Without a file to take the picture into there is nothing to capture.
        Uri imageUri = createImageUri();
        if (imageUri == null) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Below Android N, the file URI is handed to the camera app directly. From N on, file URIs
        // cannot be shared between apps, so the same file is wrapped in a content URI from the
        // app's FileProvider, whose authority is the package name plus .provider.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            File newFile = new File(imageUri.getPath());
            Uri photoURI = FileProvider.getUriForFile(getActivity(), getContext().getPackageName() + ".provider", newFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        }

        // Grants the receiving app read access to the passed URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // If no app handles image capture, nothing is started.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 0);
        }
    }

    public Uri createImageUri() {
        // Returns null when storage is not mounted; takePhoto then takes no picture.
        if (!isExternalStorageMounted()) {
            return null;
        }
        // The name is ENGIMG_TICKET_ plus a 14-digit yyyyMMddHHmmss timestamp and .png, so two
        // captures in the same second share a name. imagePath is set here, before capture, because
        // onActivityResult case 0 relies on it to show the preview.
        imagePath = imageDir.getPath() + File.separator + "ENGIMG_TICKET_" + DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ".png";
        return Uri.fromFile(new File(imagePath));
    }

    public void submitTicket() {
        description = binding.descriptionEditText.getText().toString();
        host.hideKeyboard(getActivity());

        // escapeJava turns control characters and quotes into escape sequences, so a line break in
        // the description is sent as a backslash followed by n.
        RequestBody descriptionBody = RequestBody.create(MediaType.parse("multipart/form-data"), StringEscapeUtils.escapeJava(description));
        // The user and work location ids come from the stored login preferences.
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceStore.getLoginPreferences().getString("userId"));
        RequestBody businessEntityId = RequestBody.create(MediaType.parse("multipart/form-data"), PreferenceStore.getLoginPreferences().getString("workLocationId"));
        RequestBody category = RequestBody.create(MediaType.parse("multipart/form-data"), categoryId);
        RequestBody subCategory = RequestBody.create(MediaType.parse("multipart/form-data"), subCategoryId);

        MultipartBody.Part part;

        // With no image path, the ticket is sent with a null image part.
        if (!TextUtils.isEmpty(imagePath)) {
            try {
                // The image is compressed before upload; if compression fails nothing is sent and
                // the failure is shown.
                compressedFile = new Compressor(getActivity()).compressToFile(new File(imagePath));

                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);

                // The upload field is named image and carries the compressed file's name.
                part = MultipartBody.Part.createFormData("image", compressedFile.getName(), imageBody);

                presenter.submitTicket(part, userId, businessEntityId, category, subCategory, descriptionBody);

            } catch (IOException e) {
                e.printStackTrace();
                showSnackbar(e.getMessage());
            }
        } else {
            presenter.submitTicket(null, userId, businessEntityId, category, subCategory, descriptionBody);
        }
    }

    public void clearImage() {
        host.hideKeyboard(getActivity());
        // Emptying imagePath is what keeps submitTicket from attaching a file.
        imagePath = "";
        binding.imageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera shot drops the path createImageUri set for it, so no missing file
        // is sent.
        if (resultCode == Activity.RESULT_OK) {
            // Code 0 is the camera, whose path createImageUri already set; code 1 is the gallery,
            // whose path is read from the returned intent.
            switch (requestCode) {
                case 0:
                    showImagePreview();
                    break;
                case 1:
                    resolveImagePath(data);
                    break;
            }
        } else if (requestCode == 0) {
            clearImage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 106:
                // Only the first result, the camera permission, decides whether the source dialog
                // opens.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showImageSourceDialog();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.app_camera_permission), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
