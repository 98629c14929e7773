/*
 * Starts SplashScreenActivity on a fresh install and checks which screen it opens next, depending
 * on the backend's android version record and on credentials in the login preferences. serve
 * rewrites that record and storeCredentials writes the stored login; both run before AppRun.start,
 * because the splash reads them as it starts. nextScreen waits for the first started activity that
 * names a component. A required update shows a dialog whose negative button goes on, while a force
 * update shows no visible negative button. Stored credentials that match lead to HomeActivity; no
 * credentials, wrong ones or a failed version check lead to LoginActivity.
 */
package engage.thesyndicatespace.ui.components.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.login.LoginActivity;
import engage.thesyndicatespace.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The app's start: the version gate and the silent re-login with stored credentials.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Replaced in setUp before every test; serve and the failed-check test edit its data.
     */
    private Backend backend;

    @Before
    public void setUp() {
        backend = AppRun.freshInstall();
    }

    @Test
    public void upToDateAppGoesOnToLogin() throws Exception {
        // With the data as installed and no stored login, the splash goes on to login.
        AppRun.start(SplashScreenActivity.class, new Intent());

        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void requiredUpdateAsksFirstAndSkipGoesOn() throws Exception {
        // A required status must be set before start, because the version check runs as the splash
        // starts.
        serve("1.0.2", "required");
        AppRun.start(SplashScreenActivity.class, new Intent());

        AlertDialog dialog = (AlertDialog) AppRun.awaitDialog();
        // The dialog's message is the update string, read through the platform's message view.
        assertEquals(text(R.string.update), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button skips the update and lets the start go on.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void storedCredentialsSkipTheOptionalUpdateToHome() throws Exception {
        serve("1.0.2", "required");
        storeCredentials("asha", "asha@123");
        AppRun.start(SplashScreenActivity.class, new Intent());

        ((AlertDialog) AppRun.awaitDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // A skipped update still leads to the silent sign-in, so the stored login goes to home.
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void deniedLocationAndAFailedVersionCheckStillGoOnToLogin() throws Exception {
        // Location is denied before start, so the splash's request can only be answered with a
        // denial.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.ACCESS_FINE_LOCATION");
        // Without the versions record the version check fails, and the start must still go on.
        backend.data().remove("versions");
        SplashScreenActivity splash = AppRun.start(SplashScreenActivity.class, new Intent());

        // The permission request may come late, so the test waits up to a limit of 20 for it.
        assertTrue(AppRun.idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null, 20));
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] denied = new int[asked.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Request code 101 is passed as written, with a denial for every permission the splash
        // asked for.
        splash.onRequestPermissionsResult(101, asked, denied);

        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void forceUpdateOffersOnlyTheUpdate() throws Exception {
        serve("1.0.2", "force update");
        AppRun.start(SplashScreenActivity.class, new Intent());

        AlertDialog dialog = (AlertDialog) AppRun.awaitDialog();
        assertEquals(text(R.string.force_update), ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // The negative button may be hidden or gone; any state other than visible passes.
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
    }

    @Test
    public void storedCredentialsSignInSilently() throws Exception {
        storeCredentials("asha", "asha@123");
        AppRun.start(SplashScreenActivity.class, new Intent());

        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void storedCredentialsThatNoLongerMatchGoToLogin() throws Exception {
        // A stored password that the backend no longer accepts falls back to login.
        storeCredentials("asha", "an old password");
        AppRun.start(SplashScreenActivity.class, new Intent());

        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    private void serve(String version, String updateStatus) {
        // Only the android entry of versions is changed; this throws if the record has been
        // removed.
        JsonObject android = backend.data().getAsJsonObject("versions").getAsJsonObject("android");
        android.addProperty("version", version);
        android.addProperty("update_status", updateStatus);
    }

    private static void storeCredentials(String userName, String password) {
        // The keys the splash reads for the silent sign-in, written to the login preferences.
        PreferenceStore.getLoginPreferences().putString("userName", userName);
        PreferenceStore.getLoginPreferences().putString("user_password", password);
    }

    private static String text(int id) {
        // Resolves a string resource through the application, with no activity needed.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Intent nextScreen() throws Exception {
        // A one-element array lets the lambda hand back the intent it found.
        final Intent[] next = new Intent[1];
        // The permission request is no screen of the app's: it is passed over.
        AppRun.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null, 20);
        // Fails with a message if nothing with a component started within the limit.
        assertNotNull("no screen was opened", next[0]);
        return next[0];
    }
}
