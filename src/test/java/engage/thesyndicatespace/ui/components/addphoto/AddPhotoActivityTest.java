/*
 * Walks one sign-in for a user with no photo through the add-photo screen: picking from the
 * gallery, removing the picture, a camera request that must not start while shared storage is
 * unmounted, a cancelled capture, a rejected empty upload, then a taken picture that uploads and
 * moves on to Home. Device plays the camera and the gallery, and the photo layout and the
 * placeholder's visibility show which state the screen is in after each step. The end checks the
 * stored URL against the backend, the login preferences and the uploaded image's colour.
 */
package engage.thesyndicatespace.ui.components.addphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.Device;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.screens.profile.ProfileRun;
import engage.thesyndicatespace.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Adding a photo right after signing in, for a user who has none, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPhotoActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = AppRun.freshInstall();
    }

    @Test
    public void userWithoutPhotoPicksRemovesCancelsTakesAndUploadsOneThenGoesHome() throws Exception {
        // An empty profile_pic is what makes sign-in land on the add-photo screen, checked just
        // below.
        backend.find("users", "user_name", "asha").addProperty("profile_pic", "");
        Device.installCamera();
        // Camera permission is granted up front so no permission prompt comes between the tap and
        // the camera request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");

        Activity addPhoto = AppRun.signIn("asha", "asha@123");
        assertTrue(addPhoto instanceof AddPhotoActivity);
        // The tap target is the parent of add_image, whose visibility is checked against the photo
        // layout.
        View placeholder = (View) addPhoto.findViewById(R.id.add_image).getParent();
        View photo = addPhoto.findViewById(R.id.remove_image_layout);

        placeholder.performClick();
        // Item 1 of the source dialog is the gallery; item 0, used below, is the camera.
        shadowOf((AlertDialog) AppRun.awaitDialog()).clickOnItem(1);
        Device.pickFromGallery(addPhoto, "gallery.png", Color.BLUE);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(View.GONE, placeholder.getVisibility());

        AppRun.tap(addPhoto.getWindow().getDecorView(), "Remove photo");
        assertEquals(View.GONE, photo.getVisibility());
        assertEquals(View.VISIBLE, placeholder.getVisibility());
        // Nor is a picture taken while the shared storage is unmounted, with no file for the camera to fill,
        // or one that the user cancels in the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        placeholder.performClick();
        shadowOf((AlertDialog) AppRun.awaitDialog()).clickOnItem(0);
        // The condition is never true, so this runs the full second, giving any camera request
        // time to be started before the drain below.
        AppRun.idleUntil(() -> false, 1);
        ShadowActivity.IntentForResult asked;
        // Drains every request the screen started; none of them may be an image capture.
        while ((asked = shadowOf(addPhoto).getNextStartedActivityForResult()) != null) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        placeholder.performClick();
        shadowOf((AlertDialog) AppRun.awaitDialog()).clickOnItem(0);
        assertTrue(AppRun.idleUntil(() -> shadowOf(addPhoto).peekNextStartedActivityForResult() != null, 5));
        // A cancelled capture leaves no picture, so the upload that follows must show "Pic can not
        // be empty" and leave the stored profile_pic empty.
        shadowOf(addPhoto).receiveResult(shadowOf(addPhoto).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        AppRun.tap(addPhoto.getWindow().getDecorView(), "Upload photo");
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(addPhoto).contains("Pic can not be empty"), 5));
        assertEquals("", backend.find("users", "user_name", "asha").get("profile_pic").getAsString());

        placeholder.performClick();
        shadowOf((AlertDialog) AppRun.awaitDialog()).clickOnItem(0);
        // Magenta is used here and blue for the gallery pick, so the colour check at the end tells
        // which picture was uploaded.
        Device.takePicture(addPhoto, Color.MAGENTA);
        assertEquals(View.VISIBLE, photo.getVisibility());

        AppRun.tap(addPhoto.getWindow().getDecorView(), "Upload photo");
        final Intent[] next = new Intent[1];
        // Only a screen of the app's own counts: the camera's and the gallery's requests are not screens it opens.
        assertTrue(AppRun.idleUntil(() -> (next[0] = shadowOf(addPhoto).getNextStartedActivity()) != null && next[0].getComponent() != null, 20));
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(addPhoto.isFinishing());
        // The stored URL must match the one kept in preferences and point to a magenta image, that
        // is the camera picture.
        String stored = backend.find("users", "user_name", "asha").get("profile_pic").getAsString();
        assertEquals(stored, PreferenceStore.getLoginPreferences().getString("userPhotoUrl"));
        assertTrue(ProfileRun.isMagenta(ProfileRun.download(stored)));
    }
}
