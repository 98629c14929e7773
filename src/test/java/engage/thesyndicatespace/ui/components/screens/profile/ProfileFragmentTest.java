/*
 * Drives the profile screen through the signed-in home screen, against the data that
 * AppRun.freshInstall sets up before each test, and checks what it shows, which pages it opens and
 * what a new photo changes. Each test signs in and taps the drawer's Profile entry first, so the
 * fragment is reached the way a user reaches it. Opened pages are read back as started activities
 * through opened, and dialogs through AppRun.awaitDialog. For a taken photo, the URL in the
 * backend's users row and the one in the login preferences must match, and the picture at that URL
 * must be the one the camera returned.
 */
package engage.thesyndicatespace.ui.components.screens.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.Device;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The own profile, reached from the drawer, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * Replaced in setUp before every test; the photo test reads the stored user row back from it.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppRun.freshInstall();
    }

    @Test
    public void profileShowsTheUserOpensTheirLinksAndOffersPhotoAndLogout() throws Exception {
        // Both social apps are put on the device before sign-in, so their link taps are checked
        // with the apps present.
        Device.installApp("com.twitter.android");
        Device.installApp("com.linkedin.android");
        // With the camera granted up front, a tap on the avatar or cover goes straight to the
        // add-photo dialog and asks for no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "Profile");

        List<String> header = Arrays.asList("Asha Rao", "Product Designer", "Northwind Studio", "https://northwind.example", "Designs calm software.");
        assertTrue(AppRun.texts(home).containsAll(header));
        // The interests arrive after the header, so the test waits, with a limit of 10, until both
        // appear, then checks that the shimmer placeholder is gone.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).containsAll(Arrays.asList("Design", "Running")), 10));
        assertEquals(View.GONE, home.findViewById(R.id.interest_shimmer_view).getVisibility());

        // The website is a clickable span inside the text, not a button, so the first
        // ClickableSpan across the whole text is fired directly.
        TextView website = home.findViewById(R.id.user_company_websiteurl_text_view);
        ((Spanned) website.getText()).getSpans(0, website.length(), ClickableSpan.class)[0].onClick(website);
        // opened takes the next started activity, so each check must follow exactly one open or it
        // reads the wrong page.
        assertEquals("https://northwind.example", opened(home));
        AppRun.tap(home.getWindow().getDecorView(), "Twitter");
        assertEquals("https://twitter.com/asharao", opened(home));
        AppRun.tap(home.getWindow().getDecorView(), "LinkedIn");
        assertEquals("https://www.linkedin.com/in/asha-rao", opened(home));

        home.findViewById(R.id.profile_image_view).performClick();
        // The avatar and the cover open the same add-photo dialog; each one is dismissed before
        // the next click, so only one dialog is open at a time.
        assertEquals(home.getString(R.string.add_photo), shadowOf((AlertDialog) AppRun.awaitDialog()).getTitle());
        AppRun.awaitDialog().dismiss();
        home.findViewById(R.id.profile_cover_image_view).performClick();
        assertEquals(home.getString(R.string.add_photo), shadowOf((AlertDialog) AppRun.awaitDialog()).getTitle());
        AppRun.awaitDialog().dismiss();

        AppRun.tap(home.getWindow().getDecorView(), "Logout");
        // Only the confirmation message is checked; the dialog is left unanswered.
        assertEquals(home.getString(R.string.logout_dialog_message), shadowOf((AlertDialog) AppRun.awaitDialog()).getMessage());
    }

    @Test
    public void takenPhotoIsUploadedStoredAndShown() throws Exception {
        // The camera is installed but its permission is not granted, so Change photo must ask for
        // it first.
        Device.installCamera();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "Profile");

        AppRun.tap(home.getWindow().getDecorView(), "Change photo");
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", asked.requestedPermissions[0]);
        // The shadow records the permission request but does not answer it, so the test feeds the
        // grant back by hand with the same request code.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Item 0 is the take-photo option; takePicture then returns a magenta picture as the
        // camera's result.
        shadowOf((AlertDialog) AppRun.awaitDialog()).clickOnItem(0);
        Device.takePicture(home, Color.MAGENTA);

        // The upload runs asynchronously, so the test waits up to a limit of 20 for the success
        // toast.
        assertTrue(AppRun.idleUntil(() -> "profile pic upload success".equals(ShadowToast.getTextOfLatestToast()), 20));
        String stored = backend.find("users", "user_name", "asha").get("profile_pic").getAsString();
        assertEquals(stored, PreferenceStore.getLoginPreferences().getString("userPhotoUrl"));
        // Downloading the stored URL and finding a magenta centre shows that the taken picture
        // itself was uploaded.
        assertTrue(ProfileRun.isMagenta(ProfileRun.download(stored)));
        ImageView avatar = home.findViewById(R.id.profile_image_view);
        // The image view's drawable may wrap the loaded bitmap, so getCurrent is checked for
        // Glide's bitmap drawable.
        assertTrue(AppRun.idleUntil(() -> avatar.getDrawable() != null && avatar.getDrawable().getCurrent() instanceof GlideBitmapDrawable, 10));
    }

    @Test
    public void noPhotoIsTakenWhileTheSharedStorageIsUnmounted() throws Exception {
        Device.installCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "Profile");
        // Storage is unmounted after navigation and before the tap, so only the photo step sees
        // the missing storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);

        AppRun.tap(home.getWindow().getDecorView(), "Change photo");
        shadowOf((AlertDialog) AppRun.awaitDialog()).clickOnItem(0);
        // With a condition that is never true, idleUntil just runs out its limit of 1 and lets
        // pending work finish.
        AppRun.idleUntil(() -> false, 1);
        ShadowActivity.IntentForResult asked;
        // Drains every activity started for a result; none of them may be an image capture.
        while ((asked = shadowOf(home).getNextStartedActivityForResult()) != null) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        }
    }

    /** The address of the page the app just opened. */
    private static String opened(HomeActivity home) {
        // Consumes one started activity, which must be a plain view intent; its data string is the
        // opened address.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }
}
