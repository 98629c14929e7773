/*
 * Lets the user pick a profile picture from the gallery or take one with the camera, previews it,
 * then compresses and uploads it through PhotoPresenter. The flow goes from
 * requestCameraPermission to the image source dialog. From there it either does a gallery pick
 * with request code 1 or, through the handler, runs dispatchCameraIntent with request code 0, and
 * onActivityResult routes both back to the preview. imagePath is the shared state: gallery picks
 * and createImageUri set it, showPlaceholder clears it, and uploadImage reads it. On a success
 * reply showResult stores the new photo URL and moves on to the home screen.
 */
package engage.thesyndicatespace.ui.components.addphoto;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.databinding.AddPhotoBindingBase;
import engage.thesyndicatespace.api.profile.Profile;
import engage.thesyndicatespace.ui.base.BaseActivity;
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

public class AddPhotoActivity extends BaseActivity implements PhotoPickerOptions, PhotoContract.PhotoView {
    private AddPhotoBindingBase binding;
    private String imagePath = "";
    private File imageFile, compressedFile;
    private PhotoPresenter presenter;
    private boolean cameraPermissionGranted;
    /**
     * Message code 25 is the one the "Take photo" choice posts, so the camera intent is started
     * from this handler's message callback rather than directly inside the dialog click.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 25) {
                dispatchCameraIntent();
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_photo;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // setActivity exposes this activity to the layout's binding expressions, which lets them
        // call its public methods such as uploadImage and requestCameraPermission.
        binding.setActivity(this);
        // Camera permission is checked once here; requestCameraPermission relies on this flag and
        // does not check again.
        cameraPermissionGranted = ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
    @Override
    public void showResult(Profile profile) {
        String message = profile.getMessage();
        // Success is recognised by the word "success" anywhere in the server message. The returned
        // picture URL is then saved under userPhotoUrl, and finish() removes this screen so that
        // going back from home does not return to it. Any other message is shown as a toast, and
        // the picked image stays selected.
        if (message.contains("success")) {
            PreferenceStore.getLoginPreferences().putString("userPhotoUrl", profile.getUserPic());
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        } else {
            AppUtils.showToast(this, message);
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new PhotoPresenter();
        presenter.attachView(this);
        setPresenter(presenter);
    }
    /**
     * imagePath is set both by picking from the gallery and by createImageUri before capture; a
     * cancelled capture clears it again.
     */
    public void uploadImage() {
        String error = "";
        // The user id from login preferences goes out as its own multipart text part next to the
        // image part.
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"),
                PreferenceStore.getLoginPreferences().getString("userId"));
        if (!TextUtils.isEmpty(imagePath)) {
            imageFile = new File(imagePath);
            try {
                // The upload sends a compressed copy rather than the original file; an IOException
                // from compression falls through to the snackbar with the exception message.
                compressedFile = new Compressor(this)
                        .compressToFile(imageFile);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("image", compressedFile.getName(), requestFile);
                presenter.uploadPhoto(body, userId);
                // Returning here skips the error snackbar; progress and the reply now come back
                // through the presenter and showResult.
                return;
            } catch (IOException e) {
                e.printStackTrace();
                error = e.getMessage();
            }
        } else {
            error = "Pic can not be empty";
        }
        showSnackbar(error);
    }
    private void loadImageFromIntent(Intent data) {
        try {
            Uri uri = data.getData();
            String[] pathColumn = {MediaStore.Images.Media.DATA};

            // The gallery returns a content Uri but uploadImage needs a file path, so the
            // MediaStore DATA column of the first row is read as the path. A failure before the
            // path is read, for example a null intent, lands in the catch and leaves imagePath
            // unchanged.
            Cursor c = managedQuery(uri, pathColumn, null, null, null);
            int columnIndex = c.getColumnIndexOrThrow(pathColumn[0]);
            c.moveToFirst();
            imagePath = c.getString(columnIndex);
            binding.rootLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(imagePath).into(binding.thumbnailImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showImageSourceDialog() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.MyAlertDialogTheme);

        builder.setTitle(getResources().getString(R.string.add_photo));
        builder.setItems(PhotoPickerOptions.options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                // Choices are matched by their text against PhotoPickerOptions.options, so these
                // three strings must equal entries of that array; an entry matching none of them
                // does nothing.
                if (PhotoPickerOptions.options[item].equals("Take photo")) {
                    handler.sendMessage(handler.obtainMessage(25));
                } else if (PhotoPickerOptions.options[item].equals("Choose from library")) {
                    // The gallery pick uses request code 1, which onActivityResult sends to
                    // loadImageFromIntent.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent,
                            getString(R.string.sel_file)), 1);

                } else if (PhotoPickerOptions.options[item].equals("Cancel")) {
                    dialog.dismiss();
                }

            }
        });
        builder.show();
    }
    public void requestCameraPermission() {
        // With the permission already held, the dialog opens at once. Otherwise camera and both
        // storage permissions are requested under code 110, and onRequestPermissionsResult opens
        // the dialog if they are granted.
        if (!cameraPermissionGranted) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    110);
        } else {
            showImageSourceDialog();
        }
    }
    private boolean isStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
    public void showPlaceholder() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.rootLayout.setVisibility(View.VISIBLE);
        imagePath = "";
    }

    public void dispatchCameraIntent() {
        // The target file is created first and the camera is started with request code 0.
        // onActivityResult then shows the picture from imagePath; the captured data is never read
        // from the result intent.
        Uri imageUri = createImageUri();
        // Without a file to take the picture into there is nothing to capture.
        if (imageUri == null) return;
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            File imageFile = new File(imageUri.getPath());
            Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        }
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no app can handle the capture intent, nothing starts, but imagePath still holds the
        // path createImageUri set.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(cameraIntent, 0);
        }
    }
    public Uri createImageUri() {
        // Returns null when external storage is not mounted or the folder under Pictures cannot be
        // created, and dispatchCameraIntent then stops.
        if (!isStorageMounted())
            return null;
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "The_Hack_Engage_App");
        if (!directory.exists() && !directory.mkdirs()) {
            showSnackbar("failed to create directory");
            return null;
        }
        // The name is a fixed prefix, a 14-digit yyyyMMddHHmmss timestamp and ".png". Setting
        // imagePath here, before the camera runs, is what lets showCapturedImage and uploadImage
        // find the photo afterwards.
        imagePath = directory.getPath() + File.separator + "ENGAGE_PROFILE_PIC" + DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ".png";
        return Uri.fromFile(new File(imagePath));
    }
    private void showCapturedImage() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.rootLayout.setVisibility(View.GONE);
        Glide.with(this).load(imagePath).into(binding.thumbnailImage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK changes the preview, so a cancelled gallery pick leaves the earlier
        // selection in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    showCapturedImage();
                    break;

                case 1:
                    loadImageFromIntent(data);
                    break;
            }
        } else if (requestCode == 0) {
            // A cancelled capture leaves no file behind the path createImageUri set for it.
            showPlaceholder();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 110) {
            // Only the first result, the camera permission, decides: results of granted, denied,
            // denied still open the dialog, while a camera denial shows the permission toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageSourceDialog();
            } else {
                AppUtils.showToast(this, getResources().getString(R.string.app_camera_permission));
            }
        }

    }
}
