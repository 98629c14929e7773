/*
 * Checks the login form's field validation, a rejected sign-in and a successful one that saves the
 * user and starts Home. Each test starts from a fresh install and a LoginActivity given an empty
 * Intent. signIn fills both fields through type, then taps the view whose text is "Login". Field
 * errors are read from the CustomTextInputLayout around each field. The result of a server answer
 * is read from Robolectric's latest toast and from the application's next started activity.
 */
package engage.thesyndicatespace.ui.components.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The login form, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() {
        AppRun.freshInstall();
        login = AppRun.start(LoginActivity.class, new Intent());
    }

    @Test
    public void emptyFieldsShowTheirErrors() {
        // With both fields empty, only the user-name error is checked; once a name is typed, that
        // error must clear and the password error must take its place.
        AppRun.tap(login.getWindow().getDecorView(), "Login");
        assertEquals(login.getString(R.string.error_user_name_req), layout(R.id.username_layout).getError().toString());

        type(R.id.user_name_edit_text, "asha");
        AppRun.tap(login.getWindow().getDecorView(), "Login");
        assertNull(layout(R.id.username_layout).getError());
        assertEquals(login.getString(R.string.error_password_req), layout(R.id.password_layout).getError().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        signIn("asha", "wrong");

        // The message text comes from the server's answer, and no activity may have been started.
        assertTrue(AppRun.idleUntil(() -> ShadowToast.getLatestToast() != null, 20));
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void rightPasswordSavesTheUserAndOpensHomeWithItsTabs() throws Exception {
        signIn("asha", "asha@123");

        // getNextStartedActivity takes the intent off Robolectric's queue, so the lambda stores it
        // in this one-element array (a lambda can only capture effectively final locals) rather
        // than asking for it a second time.
        final Intent[] next = new Intent[1];
        AppRun.idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20);
        assertNotNull(next[0]);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(login.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // A successful sign-in stores the user's id, name and work location in the login
        // preferences.
        PreferenceStore preferences = PreferenceStore.getLoginPreferences();
        assertEquals("101", preferences.getString("userId"));
        assertEquals("asha", preferences.getString("userName"));
        assertEquals("Indiranagar", preferences.getString("workLocationName"));

        // Home is started by hand with the captured intent, since Robolectric only records the
        // start; the bottom navigation appearing shows the tabs were built.
        Activity home = AppRun.start(HomeActivity.class, next[0]);
        AppRun.idleUntil(() -> home.findViewById(R.id.bottom_navigation_view) != null, 5);
        assertNotNull(home.findViewById(R.id.bottom_navigation_view));
    }

    private void signIn(String userName, String password) {
        type(R.id.user_name_edit_text, userName);
        type(R.id.password_edit_text, password);
        AppRun.tap(login.getWindow().getDecorView(), "Login");
    }

    /**
     * setText fills the field directly, without key events.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    private CustomTextInputLayout layout(int id) {
        return login.findViewById(id);
    }
}
