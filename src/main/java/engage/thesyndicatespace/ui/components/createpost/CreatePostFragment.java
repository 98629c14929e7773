/*
 * Runs the screen for writing a new post or editing one, with @-mentions and an optional cropped
 * photo, and sends it as multipart bodies through UploadPresenter. A TextWatcher records where
 * each edit starts in mentionCursor. A debounced Rx observer uses that position to find the word
 * being typed and, when the word starts with '@', asks the presenter for users. onUsersLoaded
 * rebinds the dropdown, and picking a user rewrites lastText, adds the name to tagMap and recolors
 * the mentions. Photos are decoded, turned upright and scaled into the cropper, and submitPost
 * chooses the upload call from imagePath, imageStatus and isUpdate.
 */
package engage.thesyndicatespace.ui.components.createpost;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.fenchtose.nocropper.BitmapResult;
import com.fenchtose.nocropper.CropState;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.squareup.picasso.Picasso;

import engage.thesyndicatespace.R;
import engage.thesyndicatespace.api.reply.Reply;
import engage.thesyndicatespace.api.usersearch.UserItem;
import engage.thesyndicatespace.api.usersearch.UserSearch;
import engage.thesyndicatespace.custom.views.CustomAutoCompleteView;
import engage.thesyndicatespace.databinding.PostFragmentBinding;
import engage.thesyndicatespace.databinding.ToolbarBaseBinding;
import engage.thesyndicatespace.listener.ItemClickListener;
import engage.thesyndicatespace.ui.base.BaseFragment;
import engage.thesyndicatespace.ui.components.adapters.UserAdapter;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.BitmapFileWriter;
import engage.thesyndicatespace.util.DateUtils;
import engage.thesyndicatespace.util.DebugLog;
import engage.thesyndicatespace.util.PhotoPickerOptions;
import engage.thesyndicatespace.util.PreferenceStore;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatePostFragment extends BaseFragment implements ItemClickListener, PhotoPickerOptions, CreatePostContract.PostCallback {
    private static final String TAG = "b";

    private PostFragmentBinding binding;
    private HomeActivity homeActivity;
    private ToolbarBaseBinding toolBarBinding;

    /**
     * hasCameraPermission is set once in initViews and decides in checkPermissionsAndPickImage
     * between the source dialog and a permission request. hasTopicImage marks an edited post that
     * already has an image URL, so submitPost does not send that image again.
     */
    private boolean hasCameraPermission, hasTopicImage = false;


    /**
     * capturedImagePath is the full-size source fed to the cropper, either the camera target or
     * the gallery file. imagePath is the saved crop or, when editing, the topic image URL.
     * imageStatus is sent as text: "0" at first, "1" after a crop, "2" after removal. lastText is
     * the text the mention logic last handled, and mentionQuery is the name typed after '@'.
     */
    private String capturedImagePath, imageStatus, imagePath, postText, lastText, topicId, mentionQuery;
    private File imageDir;
    private TextWatcher mentionWatcher;
    /**
     * Built only in submitPost when topicId is set, and passed only on the update path.
     */
    private RequestBody topicIdBody, imageStatusBody;
    private Bundle arguments;
    private View rootView;
    /**
     * True whenever the fragment was given arguments, which switches submitPost to
     * presenter.uploadWithExtra.
     */
    private boolean isUpdate = false;
    private boolean isDirty = false;


    /**
     * Backs the mention dropdown. It is replaced by the list from each user search, and the item
     * click listener reads it by position.
     */
    private List<UserItem> userList;
    private UserAdapter mentionAdapter;
    private DisposableObserver<TextViewAfterTextChangeEvent> textChangeObserver;
    private UploadPresenter presenter;
    private File compressedImage;
    private Bitmap bitmap;

    /**
     * Maps tag name to tag id and is sent as the tags JSON array. It is loaded from topic_tags
     * when editing, and a picked mention adds its user name as both key and value, so picking the
     * same user twice keeps one entry.
     */
    private HashMap<String, String> tagMap;

    /**
     * Stays -1 until the watcher sees the first edit, and while it is -1 the debounced handler
     * does nothing.
     */
    int mentionCursor = -1;// position where the last text change started
    private int mentionStart;

    /**
     * Message 25 launches the camera. Sending it through the handler runs dispatchTakePhoto on a
     * later pass of the message loop instead of inside the dialog's click callback.
     */
    private Handler cameraHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // request to open the camera
                case 25: {
                    dispatchTakePhoto();
                }
                break;

            }
        }
    };


    /**
     * Rotates about the origin, and createBitmap sizes the result to the rotated bounds. So 90 or
     * 270 degrees swaps the sides: 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Handles a gallery pick: it reads the picked URI's MediaStore DATA column as a file path,
     * stores it in capturedImagePath and opens the preview. Any failure, such as a null Intent or
     * a missing column, is only printed, so no preview appears.
     */
    private void loadImageFromIntent(Intent data) {
        try {
            Uri selectedImageUri = data.getData();
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getActivity().managedQuery(selectedImageUri, projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            capturedImagePath = cursor.getString(column_index);
            showPreviewImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called from every showMentionList, so the previous observer is disposed first. Otherwise
     * each search would leave another subscription running the handler on the same text.
     */
    private void observeMentionInput(CustomAutoCompleteView descriptionEditText) {
        if (textChangeObserver != null) {
            textChangeObserver.dispose();
        }
        textChangeObserver = new DisposableObserver<TextViewAfterTextChangeEvent>() {

            @Override
            public void onNext(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                handleTextChange(textViewAfterTextChangeEvent);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {

            }

            // Finds the word that contains the last edit and searches for it if it starts with
            // '@'. highlightMentions stores the same string in lastText before it calls setText,
            // so the check below keeps that text from being handled again.
            void handleTextChange(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) {
                // check infinite loop
                String s = textViewAfterTextChangeEvent.editable().toString();

                // True when lastText is null or empty, or differs from s.
                if (TextUtils.isEmpty(lastText) || (!TextUtils.isEmpty(lastText) && !lastText.equals(s))) {
                    if (mentionCursor != -1) {

                        // Old results are cleared before a new search, so the dropdown does not
                        // offer users from the previous query.
                        userList.clear();
                        mentionAdapter.notifyDataSetChanged();

                        // Splits the text where the edit started. For example, typing the 'o' of
                        // "hi @jo" gives mentionCursor 5, preString "hi @j" and postString "o".
                        String preString = s.substring(0, mentionCursor);
                        String postString = s.substring(mentionCursor);

                        int mentionMode = 1; // 1 default, 3 word starts after a space, 4 space after the cursor
                        String subString = "";
                        // Each charAt or substring here can throw, for example charAt(-1) when
                        // mentionCursor is 0, or substring(0, -1) when preString has no space. The
                        // empty catch then leaves mode 1 and both strings as they were.
                        try {
                            if (preString.charAt(mentionCursor - 1) == ' ' && !TextUtils.isEmpty(postString.trim())) {
                                mentionMode = 3;
                                DebugLog.logError("edited value", "condition ");
                            } else if (!TextUtils.isEmpty(postString.trim()) && postString.charAt(0) == ' ') {
                                mentionMode = 4;
                            } else {
                                // For "hi @j" and "o", the last space is at 2, so preString
                                // becomes "hi", postString becomes " @jo" and the mode is 3.
                                int indexOfLastSpace = preString.lastIndexOf(" ");
                                String reserve = preString.substring(0, indexOfLastSpace);
                                subString = preString.substring(indexOfLastSpace);
                                preString = reserve;
                                postString = subString + postString;
                                mentionMode = 3;
                            }
                        } catch (Exception e) {
                        }

                        DebugLog.logError("edited value", "preString :" + preString + ",postString:" + postString);
                        int indexToTriggerMention = -1;
                        if (mentionMode == 3) {
                            // Skips preString and the space after it: "hi" gives 3, which is the
                            // '@' in "hi @jo".
                            indexToTriggerMention = preString.length() + 1;
                        } else if (mentionMode == 4) {
                            // Starts just after the first space in preString, or stays -1 if there
                            // is none.
                            indexToTriggerMention = preString.indexOf(" ");
                            if (indexToTriggerMention != -1) {
                                indexToTriggerMention += 1;
                            }
                        } else {
                            // In mode 1 the split pieces are only logged. The trigger index is set
                            // only when postString has no space.
                            int indexOfPreSpaceString = preString.lastIndexOf(" ");
                            if (indexOfPreSpaceString != -1) {
                                String preSpaceString = preString.substring(0, indexOfPreSpaceString);
                                String postSpaceString = preString.substring(indexOfPreSpaceString);
                                DebugLog.logError("edited value", "prePreSpaceString :" + preSpaceString + "," +
                                        "prePostSpaceString:" + postSpaceString);
                            }
                            int indexOfPostSpaceString = postString.lastIndexOf(" ");
                            if (indexOfPostSpaceString != -1) {
                                String postPreSpaceString = postString.substring(0, indexOfPostSpaceString);
                                String postPostSpaceString = postString.substring(indexOfPostSpaceString);
                                DebugLog.logError("edited value", "postPreSpaceString :" + postPreSpaceString + ","
                                        + "postPostSpaceString:" + postPostSpaceString);
                            }


                            // Mode 1 is the first word, so the mention sign is at 0.
                            if (indexOfPostSpaceString == -1) {
                                indexToTriggerMention = 0;
                            }

                        }

                        String mentionString = "";
                        if (indexToTriggerMention != -1) {
                            try {
                                // Mode 3 cuts the word at the next space. When the word runs to
                                // the end, indexOf gives -1, substring(0, -1) throws, and the
                                // catch keeps the whole tail, for example "@jo" from "hi @jo".
                                if (mentionMode == 3) {
                                    mentionString = s.substring(indexToTriggerMention);
                                    int firstIndex = mentionString.indexOf(" ");
                                    mentionString = mentionString.substring(0, firstIndex);
                                } else {
                                    mentionString = s.substring(indexToTriggerMention);
                                }

                                // Keeps only the first word, so "@jo there" becomes "@jo".
                                String[] parts = mentionString.trim().split(" ");
                                if (parts.length > 1)
                                    mentionString = parts[0];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }


                        // Only a word that starts with '@' and has at least one more non-blank
                        // character leads to a search. The query drops the '@', and mentionStart
                        // keeps the trigger index for the item click.
                        if (!TextUtils.isEmpty(mentionString.trim())) {
                            if (mentionString.charAt(0) == '@') {

                                mentionString = mentionString.substring(1);
                                if (!TextUtils.isEmpty(mentionString.trim())) {
                                    presenter.loadDetails(mentionString);
                                    mentionQuery = mentionString;
                                    mentionStart = indexToTriggerMention;
                                }
                            }
                        }
                        // Recorded even when no search is made, so the same text is not handled
                        // twice.
                        lastText = s;
                    }
                }
            }
        };

        // Events are debounced for 300 ms, so a burst of keystrokes leads to one run with the
        // latest text. The handler is moved to the main thread because it updates the adapter.
        RxTextView.afterTextChangeEvents(descriptionEditText)
                .debounce(300, TimeUnit.MILLISECONDS) // default Scheduler is Computation
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(textChangeObserver);
    }


    /**
     * Called again after every search, so it rebinds the adapter, replaces its TextWatcher and
     * restarts the debounced observer each time.
     */
    private void showMentionList(List<UserItem> userList) {
        // A null list leaves the adapter, watcher and observer as they were.
        if (userList == null) {
            DebugLog.logError("initialize", "list is empty");
            return;
        }
        // Builds a new adapter over the given list. The click listener below reads the userList
        // field, and both callers pass that same field.
        mentionAdapter = new UserAdapter(getActivity(), userList);
        binding.descriptionEditText.setAdapter(mentionAdapter);
        // The watcher of the previous search is replaced, so only one records the cursor.
        binding.descriptionEditText.removeTextChangedListener(mentionWatcher);
        mentionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // remember where the change started

                mentionCursor = start;
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        binding.descriptionEditText.addTextChangedListener(mentionWatcher);


        observeMentionInput(binding.descriptionEditText);


        // Replaces the typed "@query" with '@' plus the picked user name, then recolors all
        // mentions.
        binding.descriptionEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                UserItem item = CreatePostFragment.this.userList.get(position);
                tagMap.put(item.getUserName(), item.getUserName());
                int startIndex = mentionStart;

                if (startIndex != -1) {
                    String textBeforeEnd = lastText.substring(0, startIndex);

                    // The span covers the '@' and the query. For lastText "hi @jo there",
                    // mentionStart 3 and query "jo", endIndex is 6 and mentionText is "@jo".
                    int endIndex = startIndex + mentionQuery.length() + 1;
                    String mentionText = lastText.substring(startIndex, endIndex);

                    String textAfterEnd = "";
                    try {
                        textAfterEnd = lastText.substring(textBeforeEnd.length() + mentionText.length());
                    } catch (
                            Exception e) {
                    }

                    // With textAfterEnd " there" and the user name "john", lastText becomes "hi
                    // @john there".
                    lastText = String.format("%1$s@%2$s%3$s", textBeforeEnd, item.getUserName(),
                            textAfterEnd);

                    highlightMentions();
                }

            }
        });
    }

    /**
     * Shows a picked or captured photo in the cropper: it decodes the file, corrects the EXIF
     * rotation, then scales the image so its longer side is 1280 px.
     */
    private void loadPreviewImage(String capturedImagePath) {
        DebugLog.logError(TAG, "load image: " + capturedImagePath);
        bitmap = BitmapFactory.decodeFile(capturedImagePath);
        if (bitmap == null) {
            // An image that can't be read leaves the form as it was.
            binding.removeImageLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "unable to load the image", Toast.LENGTH_SHORT).show();
            return;
        }
        // correctOrientation reads the bitmap field, so the decode on the previous line must run
        // first; if the EXIF read fails it returns the bitmap unrotated.
        bitmap = correctOrientation(capturedImagePath);

        DebugLog.logError(TAG, "bitmap: " + bitmap.getWidth() + " " + bitmap.getHeight());
        // This factor brings the longer side to 1280. A 4000x3000 photo gives 3.125 and is scaled
        // down to 1280x960, and a 640x480 photo gives 0.5 and is scaled up to the same size.
        float scaled = Math.max(bitmap.getWidth(), bitmap.getHeight()) / 1280.0F;
        DebugLog.logError(TAG, "scaled: " + scaled + " - " + 1 / scaled);
        // Max zoom is twice the cropper width over 1280, for example 1.6875 for a view 1080 px
        // wide. Before layout the width is 0, so the value is set in a one-shot pre-draw listener
        // instead.
        if (binding.cropperView.getWidth() != 0) {

            binding.cropperView.setMaxZoom(binding.cropperView.getWidth() * 2 / 1280.0F);
        } else {
            binding.cropperView.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener removes itself first, so the zoom is set only on the
                            // first draw.
                            binding.cropperView.getViewTreeObserver().removeOnPreDrawListener(this);
                            binding.cropperView.setMaxZoom(binding.cropperView.getWidth() * 2 / 1280.0F);
                            return true;
                        }
                    });
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() / scaled),
                (int) (bitmap.getHeight() / scaled), true);

        binding.cropperView.setImageBitmap(bitmap);


    }




    /**
     * Reads the file's EXIF orientation and rotates the bitmap field to match. Mirrored and other
     * values fall to the default case and keep the bitmap as it is.
     */
    private Bitmap correctOrientation(String capturedImagePath) {
        // Without a readable orientation the bitmap is kept as decoded.
        Bitmap rotatedBitmap = bitmap;
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(capturedImagePath);

            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    // A turn of -180 degrees gives the same image as 180.
                    rotatedBitmap = rotateBitmap(bitmap, -180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateBitmap(bitmap, 270);
                    break;
                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = bitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotatedBitmap;
    }

    /**
     * Runs once per inflated view. It sets up the keyboard, the author header, the picture folder
     * and the image and tag state, then loads the post being edited when arguments are present.
     */
    private void initViews() {

        // ADJUST_PAN keeps the layout size and pans the window so the focused field stays visible
        // above the keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        binding.descriptionEditText.requestFocus();

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Service
                .INPUT_METHOD_SERVICE);
        // Opens the keyboard at once for the focused description field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);


        PreferenceStore login = PreferenceStore.getLoginPreferences();
        Picasso.get().load(login.getString("userPhotoUrl")).into
                (binding.profileImageView);
        binding.nameTextView.setText(String.format("%1$s %2$s", login.getString("userFirstName"),
                login.getString("userLastName")));
        // Binds the fragment as the layout's viewModel variable.
        binding.setViewModel(this);


        // Checked once here, and for the camera permission only.
        hasCameraPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest
                .permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        // Photos and crops are written to a subfolder of the shared Pictures directory. If the
        // folder cannot be created now, onRequestPermissionsResult tries again after a grant.
        imageDir = new File(Environment.getExternalStoragePublicDirectory(Environment
                .DIRECTORY_PICTURES), "The_Hack_Engage_App");
        if (!imageDir.exists()) {
            if (!imageDir.mkdirs()) {
                showSnackbar("failed to create directory");
            }
        }
        // No image change yet: cropImage sets "1" and removeImage sets "2".
        imageStatus = String.valueOf(0);

        userList = new ArrayList<>();

        tagMap = new HashMap<>();

        // Any arguments mark an edit. They supply topic_id, topic_description, topic_tags (a JSON
        // array of tagName/tagId objects) and topic_image (a URL).
        arguments = getArguments();
        if (arguments != null) {
            isUpdate = true;
            topicId = arguments.getString("topic_id");
            String topicDescription = arguments.getString("topic_description");
            // to detect tags
            String topicTags = arguments.getString("topic_tags");
            // A null or malformed tags string is caught and printed, and tags read before the
            // failure stay in tagMap.
            JSONArray tagArray = null;
            try {
                tagArray = new JSONArray(topicTags);

                for (int i = 0; i < tagArray.length(); i++) {
                    JSONObject tagObject = tagArray.getJSONObject(i);
                    tagMap.put(tagObject.getString("tagName"), tagObject.getString("tagId"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // The description is unescaped because submitPost sends it escaped; one with an '@'
            // is shown with its mentions highlighted.
            int textMentionStart = topicDescription.indexOf("@");

            if (textMentionStart == -1) {
                // no mention found so share normally
                binding.descriptionEditText.setText(StringEscapeUtils.unescapeJava
                        (topicDescription));
            } else {
                // mention found
                mentionStart = textMentionStart;
                // lastText must hold the text before highlightMentions runs, because it builds the
                // spans and sets the field from it. mentionStart keeps the index of the first '@'.
                lastText = StringEscapeUtils.unescapeJava(topicDescription);
                highlightMentions();
            }


            // A non-empty topic_image URL is shown below the text and sets hasTopicImage.
            // imagePath then holds this URL until a crop or a removal replaces it.
            imagePath = arguments.getString("topic_image");
            if (!TextUtils.isEmpty(imagePath)) {
                hasTopicImage = true;
                binding.imageCropLayout.setVisibility(View.VISIBLE);
                Picasso.get().
                        load(imagePath).
                        into(binding.postImageView);
            }


        }


        // Attaches the mention adapter, watcher and debounced observer for the empty starting
        // list.
        showMentionList(userList);


    }

    /**
     * A tap is matched by the option's text, so the entries in options must equal these literals.
     * The gallery pick uses request code 1 and the camera uses code 0, and onActivityResult
     * handles both.
     */
    private void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                R.style.MyAlertDialogTheme);
        builder.setTitle(getResources().getString(R.string.add_photo));

        builder.setItems(options, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take photo")) {
                    cameraHandler.sendMessage(cameraHandler.obtainMessage(25));

                } else if (options[item].equals("Choose from library")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider
                            .MediaStore.Images
                            .Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    startActivityForResult(Intent.createChooser(intent, getString(R.string
                            .sel_file)), 1);

                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Guards createImageUri, so a camera target path is only made when external storage is
     * mounted.
     */
    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Hides the post form and shows the crop layout before decoding capturedImagePath.
     * loadPreviewImage restores the form if the file cannot be decoded.
     */
    private void showPreviewImage() {


        binding.contentLayout.setVisibility(View.GONE);
        binding.removeImageLayout.setVisibility(View.VISIBLE);
        binding.cropperView.setDebug(true);
        binding.cropperView.setMinZoom(1.2f);
        loadPreviewImage(capturedImagePath);

    }

    private void highlightMentions() {
        ArrayList<Integer> indexes = new ArrayList<Integer>();
        SpannableString spanText = new SpannableString(lastText);

        // Loop over the string and append all indexes containing the needle to the ArrayList
        for (int index = lastText.indexOf("@"); index >= 0; index = lastText.indexOf
                ("@", index + 1)) {
            indexes.add(index);
            System.out.println(index);
        }

        for (Integer startIndex : indexes) {
            int endIndex = lastText.indexOf(' ', startIndex + 1);
            if (endIndex == -1) {// case if no space found at string end
                endIndex = lastText.length();
            }
            spanText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                            .bright_turquoise)), startIndex,
                    endIndex, 0);

        }


        // The new text equals lastText, so the debounced handler skips it instead of searching
        // again.
        binding.descriptionEditText.setText(spanText);
        binding.descriptionEditText.setSelection(lastText.length());
    }


    @Override

    protected View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and root view are kept when the view is recreated, so initViews and its
        // argument loading run once per fragment instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_post, container, false);
            rootView = binding.getRoot();
            initViews();
        }

        return rootView;
    }

    /**
     * Creates the presenter used by the mention search and submitPost, attaches this fragment to
     * it and registers it with the base fragment.
     */
    @Override
    protected void onBeforeCreateView() {
        //initialize presenter and pass the event
        presenter = new UploadPresenter();
        presenter.attachView(this);
        setPresenter(presenter);


    }

    @Override
    public void onItemClick(View view, int position) {

    }


    /**
     * On a "success" message, waits 500 ms, sets refresh_stream in the login preferences and
     * leaves the screen. Any other message shows the response text.
     */
    @Override
    public void onPostResult(final Reply res) {
        if (res.getMessage().equals("success")) {

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PreferenceStore.getLoginPreferences().
                            putBoolean("refresh_stream", true);
                    homeActivity.onBackPressed();
                }
            }, 500);
        } else {
            showSnackbar(res.getResponse());
        }
    }

    /**
     * A null result becomes an empty list, so the dropdown still rebinds and the empty case shows
     * "no user found".
     */
    @Override
    public void onUsersLoaded(UserSearch users) {
        userList = users.getUserSearch();
        if (userList == null) {
            userList = new ArrayList<>();
        }
        showMentionList(userList);
        binding.descriptionEditText.showDropDown();
        binding.descriptionEditText.requestFocus();
        if (userList.size() == 0) {
            showSnackbar("no user found");
        }
    }

    /**
     * Rebuilds the toolbar on every resume. The add-photo icon starts the permission check and
     * hides the keyboard, the back icon leaves the screen, and the wallet and notification icons
     * are hidden.
     */
    @Override
    protected void onResumeView() {
        homeActivity = (HomeActivity) getActivity();
        toolBarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);

        homeActivity.setSupportActionBar(toolBarBinding.toolbar);
        homeActivity.setToolbar(toolBarBinding.toolbar, false);


        toolBarBinding.toolbarTitleTextView.setText("Create A New Post");
        toolBarBinding.toolbarLeftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolBarBinding.supportImageView.setImageResource(R.drawable.baseline_add_photo_alternate_24px);

        toolBarBinding.supportImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionsAndPickImage();
                homeActivity.hideKeyboard(getActivity());
            }
        });
        toolBarBinding.walletImageView.setVisibility(View.GONE);
        toolBarBinding.notificationImageView.setVisibility(View.GONE);

        toolBarBinding.toolbarLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                homeActivity.hideKeyboard(getActivity());
                homeActivity.onBackPressed();
            }
        });
    }


    /**
     * With the camera permission held, opens the source dialog. Otherwise it asks for camera and
     * storage permissions under code 106, and onRequestPermissionsResult opens the dialog after a
     * grant.
     */
    public void checkPermissionsAndPickImage() {

        if (hasCameraPermission) {
            showImageSourceDialog();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}
                    , 106);
        }
    }

    public void dispatchTakePhoto() {
        // createImageUri returns null when storage is not mounted; then nothing is captured.
        Uri imageUri = createImageUri();
        if (imageUri == null) return;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Before Android N a file URI is passed. From N on, the file is wrapped by the
        // FileProvider whose authority is the package name plus ".provider", since file URIs
        // cannot be handed to other apps there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)

        {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            File createdImage = new File(imageUri.getPath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile
                    (getActivity(), getContext().getPackageName() + ".provider", createdImage));

        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Starts the capture only if some app can handle the intent, and the result comes back
        // with request code 0.
        if (intent.resolveActivity(getActivity().
                getPackageManager()) != null)

        {
            startActivityForResult(intent, 0);
        }

    }

    /**
     * Returns null when storage is not mounted. Otherwise it also sets capturedImagePath, which
     * onActivityResult relies on after the camera returns. File names carry a timestamp to the
     * second.
     */
    public Uri createImageUri() {
        if (!isExternalStorageMounted()) {
            return null;
        }
        String imageFileName = "ENGIMG_" +
                DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ".png";
        capturedImagePath = imageDir.getPath() + File.separator + imageFileName;
        File image = new File(capturedImagePath);
        return Uri.fromFile(image);
    }

    /**
     * Saves the crop as a PNG in imageDir and shows it in the post. A crop taken during a gesture
     * is refused, and a null bitmap does nothing.
     */
    public void cropImage() {
        BitmapResult res = binding.cropperView.getCroppedBitmap();
        if (res.getState() == CropState.FAILURE_GESTURE_IN_PROCESS) {
            Toast.makeText(getActivity(), "unable to crop. Gesture in " +
                    "progress", Toast.LENGTH_SHORT).show();
            return;
        }

        Bitmap croppedImageBitmap = res.getBitmap();

        if (croppedImageBitmap != null) {
            DebugLog.logError(TAG, "crop1 croppedImageBitmap: " + croppedImageBitmap.getWidth() +
                    ", " + croppedImageBitmap
                    .getHeight());

            try {
                String imageFileName = "ENGIMG__CROP_" +
                        DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + ".png";
                // imagePath now points at the local crop, which submitPost compresses and uploads
                // because imageStatus becomes "1".
                imagePath = imageDir.getPath() + File.separator + imageFileName;
                File image = new File(imagePath);
                BitmapFileWriter.saveBitmapAsPng(croppedImageBitmap, image,
                        90);
                binding.removeImageLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
                binding.imageCropLayout.setVisibility(View.VISIBLE);
                binding.postImageView.setImageBitmap(croppedImageBitmap);
                DebugLog.logError(TAG, imagePath);
                imageStatus = String.valueOf(1);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getActivity(), "unable to save the cropped image", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Marks the image as removed ("2") and clears both paths, so submitPost sends no image part.
     * On an update, imageStatus is still sent.
     */
    public void removeImage() {
        imageStatus = String.valueOf(2);
        binding.imageCropLayout.setVisibility(View.GONE);
        capturedImagePath = "";
        imagePath = "";
    }

    /**
     * Builds the request from the field text, tagMap and the image state. A new post calls upload
     * with the uploader id, and an edit calls uploadWithExtra with the topic id and imageStatus
     * instead. The text is sent with Java escapes, the reverse of the unescape in initViews.
     */
    public void submitPost() {

        this.homeActivity.hideKeyboard(getActivity());

        postText = binding.descriptionEditText.getText().toString();

        // Each tagMap entry becomes {"tagName": key, "tagId": value}, so a picked mention sends
        // the user name in both fields.
        JSONArray sendTags = new JSONArray();
        for (String key :
                tagMap.keySet()) {

            JSONObject tagObject = new JSONObject();

            try {
                tagObject.put("tagName", key);
                tagObject.put("tagId", tagMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            sendTags.put(tagObject);
        }


        // Empty text stops here with a message, whether or not an image is set.
        if (!TextUtils.isEmpty(postText)) {
            RequestBody description = RequestBody.create(MediaType.parse
                            ("multipart/form-data"),
                    StringEscapeUtils.escapeJava(postText));

            RequestBody tags = RequestBody.create(MediaType.parse
                            ("multipart/form-data"),
                    String.valueOf(sendTags));


            String userId = PreferenceStore.getLoginPreferences().getString("userId");


            RequestBody uploaderId = RequestBody.create(MediaType.parse
                            ("multipart/form-data"),
                    userId);

            // Only set when editing with a topic_id argument. Otherwise both bodies keep their
            // earlier value, which starts as null.
            if (topicId != null) {
                this.topicIdBody = RequestBody.create(MediaType.parse
                                ("multipart/form-data"),
                        StringEscapeUtils.escapeJava(topicId));
                this.imageStatusBody = RequestBody.create(MediaType.parse
                                ("multipart/form-data"),
                        StringEscapeUtils.escapeJava(imageStatus));
            }


            // With no image path, because none was picked or it was removed, the part is null.
            if (TextUtils.isEmpty(imagePath)) {
                if (isUpdate) {
                    presenter.uploadWithExtra(null, description, tags, topicIdBody, imageStatusBody);
                    DebugLog.logError(TAG, "update post with out image");
                } else {
                    presenter.upload(null, description, tags, uploaderId);
                    DebugLog.logError(TAG, "new post with out image");
                }
            } else {
                MultipartBody.Part body;
                try {
                    // Only a newly cropped image (status 1) is a local file to compress; an
                    // unchanged topic image is a remote URL and is not sent again.
                    if (imageStatus.equals(String.valueOf(1))) {
                        compressedImage =
                                new Compressor(getActivity()).compressToFile(new File(imagePath));
                        RequestBody imageRequestBody = RequestBody.create(MediaType.parse
                                ("multipart/form-data"), compressedImage);
                        // The file name is the part after the last '/', which here is the
                        // ENGIMG__CROP_ name.
                        String filename = imagePath.substring(imagePath.lastIndexOf("/") + 1);
                        body = MultipartBody.Part.createFormData("image", filename,
                                imageRequestBody);
                    } else {
                        if (hasTopicImage
                                ) {
                            body = null;
                        } else {
                            // Otherwise imagePath is compressed and sent under the compressed
                            // file's own name.
                            compressedImage =
                                    new Compressor(getActivity()).compressToFile(new File(imagePath));
                            RequestBody imageRequestBody = RequestBody.create(MediaType.parse
                                    ("multipart/form-data"), compressedImage);
                            String filename = compressedImage.getName();
                            body = MultipartBody.Part.createFormData("image", filename,
                                    imageRequestBody);
                        }
                    }
                    if (isUpdate) {
                        presenter.uploadWithExtra(body, description, tags, topicIdBody, imageStatusBody);
                        DebugLog.logError(TAG, "update post with image");
                    } else {

                        presenter.upload(body, description, tags, uploaderId);
                        DebugLog.logError(TAG, "new post with image");
                    }
                } catch (Exception e) {
                    // A compression or upload error is shown with its message.
                    e.printStackTrace();
                    showSnackbar(e.getMessage());
                }


            }

        } else {
            showSnackbar("post can not be empty");
        }


    }

    /**
     * Code 0 is the camera, which wrote to the capturedImagePath set by createImageUri, and code 1
     * is the gallery pick. Results that are not RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    showPreviewImage();

                    break;
                case 1:
                    loadImageFromIntent(data);
                    break;
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.dispose();
    }

    /**
     * Only grantResults[0], the camera permission, is checked before the dialog opens. A denial
     * shows the permission message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 106:
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                    // The folder could not be made before storage was granted.
                    imageDir.mkdirs();
                    showImageSourceDialog();
                } else {
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.app_camera_permission),
                            Toast
                                    .LENGTH_LONG).show();

                }
                break;

        }
    }
}
