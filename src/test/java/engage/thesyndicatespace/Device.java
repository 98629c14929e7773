package engage.thesyndicatespace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The device's own apps as the tests play them: apps that are installed, a camera that takes a
 * picture and a gallery to pick one from.
 */
public final class Device {

    private Device() {
    }

    /** Installs an app with the package name on the device. */
    public static void installApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Only the package is known, with no activities, so checks whether it is installed answer
        // yes.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Installs a camera app that takes pictures for other apps. */
    public static void installCamera() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.CaptureActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // The DEFAULT category is needed for an implicit startActivity to resolve to the camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
    }

    /**
     * The camera app's part: takes a picture of one colour into the file the app asked for, and returns.
     * Gives the URI that the app handed for it.
     */
    public static Uri takePicture(Activity activity, int color) throws Exception {
        ShadowActivity.IntentForResult capture = awaitRequest(activity);
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) {
            throw new AssertionError("the camera was not asked for a picture");
        }
        // The app hands a content URI of its file provider, whose "external_files" root is the shared storage.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Only the leading root is cut, e.g. /external_files/Pictures/p.jpg is saved as
        // Pictures/p.jpg under the storage root.
        save(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external_files/", "")), color);
        // No result data: the app reads the file it named in the request.
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        return output;
    }

    /**
     * The gallery's part: the user picks a picture of one colour, in a file of that name, from it, and it returns
     * its content URI.
     */
    public static void pickFromGallery(Activity activity, String name, int color) throws Exception {
        ShadowActivity.IntentForResult chooser = awaitRequest(activity);
        // The app wraps the gallery request in a chooser.
        if (!Intent.ACTION_CHOOSER.equals(chooser.intent.getAction())) {
            throw new AssertionError("no gallery was offered");
        }
        // In the app's cache folder, readable at the path that Gallery hands back.
        File file = new File(activity.getCacheDir(), name);
        save(file, color);
        // Set before the provider is registered; query reads it on each call.
        Gallery.path = file.getPath();
        // Registered under the media store's authority, so the app's query of the picked URI
        // reaches Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Gallery answers every URI with its one row, so the id only has to look like one.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    /** The screen that the app asked another app for, waited for. */
    private static ShadowActivity.IntentForResult awaitRequest(Activity activity) throws Exception {
        if (!AppRun.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 20)) {
            throw new AssertionError("the app asked no other app");
        }
        // Peek waits without consuming; get takes it off, so the next wait sees the next request.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** A picture of 400 x 300 pixels of one colour, saved as a PNG file. */
    private static void save(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The device's media store, holding the one picture the user picks. */
    public static class Gallery extends ContentProvider {
        private static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the DATA column, whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI is a PNG, as save writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
