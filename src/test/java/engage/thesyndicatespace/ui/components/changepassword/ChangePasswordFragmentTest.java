/*
 * Robolectric tests for the change-password form opened from the home drawer. setUp resets the
 * app, signs in and opens the form, and keeps the Backend it gets back so a test can read the
 * stored password. submit fills all three fields and taps Save, and error reads the message a
 * CustomTextInputLayout shows, returning null when none is set. The first test runs its submits in
 * sequence on the same form: each step expects the previous field's error to be cleared and the
 * next one to appear, so the order of steps matters.
 */
package engage.thesyndicatespace.ui.components.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;
import engage.thesyndicatespace.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Changing the password (drawer item 4), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    /**
     * Kept from setUp so the test can check, after a successful save, what the backend stored for
     * the user.
     */
    private Backend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.freshInstall();
        home = HomeRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "Change Password");
        // The form appears after the drawer tap is handled; waiting for the old-password field
        // keeps later lookups from returning null.
        AppRun.idleUntil(() -> home.findViewById(R.id.user_old_pwd) != null, 5);
    }

    @Test
    public void eachMistakeShowsItsErrorAndAValidChangeIsStored() throws Exception {
        // The current password is one character short of the real one while the new pair agree, so
        // only the mismatch error is expected.
        submit("asha@12", "asha@456", "asha@456");
        assertEquals(home.getString(R.string.error_old_password_mis_match), error(R.id.input_layout_old_pwd));

        // The current password is now correct but the new one equals it. The old-password error
        // must be gone and the same-password error shown, so every field is re-checked on each
        // submit.
        submit("asha@123", "asha@123", "asha@123");
        assertNull(error(R.id.input_layout_old_pwd));
        assertEquals(home.getString(R.string.error_same_password), error(R.id.input_layout_user_new_pwd));

        // The new password and its confirmation differ only in their last character, which is
        // enough to trigger the not-match error.
        submit("asha@123", "asha@456", "asha@457");
        assertNull(error(R.id.input_layout_user_new_pwd));
        assertEquals(home.getString(R.string.error_password_not_match), error(R.id.input_layout_confirm_pwd));

        // This is the only submit that passes every check. The new password is expected in both
        // the backend record and the saved login preferences, followed by a return to the tabs
        // screen.
        submit("asha@123", "asha@456", "asha@456");
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("success"), 20));
        assertEquals("asha@456", backend.find("users", "user_name", "asha").get("password").getAsString());
        assertEquals("asha@456", PreferenceStore.getLoginPreferences().getString("user_password"));
        assertTrue(AppRun.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof TabsFragment, 5));
    }

    @Test
    public void leavingTheCurrentPasswordBeforeSavingChecksIt() {
        // Focus is moved off the old-password field without tapping Save. The mismatch error can
        // only appear if the field checks its value when it loses focus.
        home.findViewById(R.id.user_old_pwd).requestFocus();
        ((EditText) home.findViewById(R.id.user_old_pwd)).setText("asha@12");
        home.findViewById(R.id.user_new_pwd).requestFocus();

        assertEquals(home.getString(R.string.error_old_password_mis_match), error(R.id.input_layout_old_pwd));
    }

    private void submit(String oldPassword, String newPassword, String confirmation) {
        ((EditText) home.findViewById(R.id.user_old_pwd)).setText(oldPassword);
        ((EditText) home.findViewById(R.id.user_new_pwd)).setText(newPassword);
        ((EditText) home.findViewById(R.id.user_confirm_pwd)).setText(confirmation);
        AppRun.tap(home.getWindow().getDecorView(), "Save");
    }

    private String error(int layout) {
        CharSequence error = ((CustomTextInputLayout) home.findViewById(layout)).getError();
        // getError gives a CharSequence or null; converting only a non-null value lets the tests
        // use assertNull and compare plain strings.
        return error == null ? null : error.toString();
    }
}
