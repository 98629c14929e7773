/*
 * Robolectric tests of the profile editor, reached as asha through the drawer's Profile item and
 * its "Edit profile" control. One test checks that the form starts from the stored profile. It
 * then submits six changed fields and checks the backend's users row, the stored designation
 * preference and the refreshed profile screen. The other test only moves the focus between fields,
 * checking trimming and the date and phone errors shown on leaving a field. setUp has to wait for
 * the profile to load before tapping edit, or the form would miss details.
 */
package engage.thesyndicatespace.ui.components.updateprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.custom.views.CustomTextInputLayout;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.util.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The profile editor, opened from the own profile, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateProfileFragmentTest {

    /**
     * Read after the submit to see what the backend stored for asha.
     */
    private Backend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.freshInstall();
        home = HomeRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "Profile");
        // The profile's load brings the LinkedIn and Twitter details that the form shows too.
        AppRun.idleUntil(() -> AppRun.texts(home).contains("Running"), 10);
        AppRun.tap(home.getWindow().getDecorView(), "Edit profile");
        // Waits until the form is inflated before any test touches its fields.
        AppRun.idleUntil(() -> home.findViewById(R.id.user_first_name) != null, 5);
    }

    @Test
    public void submittedProfileIsStoredAndShown() throws Exception {
        // The prefilled values, in the order fields() reads them: about, names, birth date,
        // designation, mobile, website, LinkedIn, Twitter.
        assertEquals(Arrays.asList("Designs calm software.", "Asha", "Rao", "1990-04-12", "Product Designer", "9876543210",
                "https://northwind.example", "https://www.linkedin.com/in/asha-rao", "asharao"), fields());

        // First name, birth date and LinkedIn are left as loaded, so the submit must send them
        // back unchanged.
        type(R.id.user_last_name, "Rao-Menon");
        type(R.id.user_designation, "Design Lead");
        type(R.id.user_mobile_number, "9876500000");
        type(R.id.user_website, "https://asha.example");
        type(R.id.user_twitter_profile, "asha_r");
        type(R.id.user_about, "Draws calm software.");
        AppRun.tap(home.getWindow().getDecorView(), "Update profile");

        // Waits for the success text on screen before reading the backend.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("profile update success"), 20));
        JsonObject user = backend.find("users", "user_name", "asha");
        assertEquals("Rao-Menon", user.get("last_name").getAsString());
        assertEquals("Design Lead", user.get("designation").getAsString());
        assertEquals("9876500000", user.get("mobile").getAsString());
        assertEquals("https://asha.example", user.get("website").getAsString());
        assertEquals("asha_r", user.get("twitter_url").getAsString());
        assertEquals("Draws calm software.", user.get("about").getAsString());
        // The untouched fields keep their stored values, not blanks.
        assertEquals("1990-04-12", user.get("dob").getAsString());
        assertEquals("https://www.linkedin.com/in/asha-rao", user.get("linkedin_url").getAsString());
        // The submit updates the saved login preferences too, not just the backend.
        assertEquals("Design Lead", PreferenceStore.getLoginPreferences().getString("userDesignation"));
        // The profile screen joins first and last name with a space.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).containsAll(Arrays.asList("Asha Rao-Menon", "Design Lead",
                "https://asha.example", "Draws calm software.", "Change photo")), 10));
    }

    @Test
    public void leavingAFieldTrimsItAndShowsABadDateOrPhoneNumber() {
        type(R.id.user_designation, "  Design Lead  ");
        leave(R.id.user_designation, R.id.user_dob);
        assertEquals("Design Lead", text(R.id.user_designation));

        // A day/month/year date with slashes does not match the stored year-month-day form, so it
        // is flagged.
        type(R.id.user_dob, "12/04/1990");
        leave(R.id.user_dob, R.id.user_mobile_number);
        assertEquals(home.getString(R.string.error_dob_not_valid), error(R.id.input_layout_dob));

        type(R.id.user_mobile_number, "98x76");
        leave(R.id.user_mobile_number, R.id.user_website);
        assertEquals(home.getString(R.string.error_contact_not_valid), error(R.id.input_layout_mobile_number));

        type(R.id.user_mobile_number, "9876543210");
        leave(R.id.user_mobile_number, R.id.user_website);
        // A valid number clears the error, which error() turns from null into an empty string.
        assertEquals("", error(R.id.input_layout_mobile_number));
    }

    private java.util.List<String> fields() {
        return Arrays.asList(text(R.id.user_about), text(R.id.user_first_name), text(R.id.user_last_name), text(R.id.user_dob),
                text(R.id.user_designation), text(R.id.user_mobile_number), text(R.id.user_website),
                text(R.id.user_linkedin_profile), text(R.id.user_twitter_profile));
    }

    /**
     * Sets text without moving focus, so no validation runs until leave().
     */
    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /** Moves the focus from one field to the next, as a user's tap on the next does. */
    private void leave(int field, int next) {
        // Focusing the field first ensures the next request takes focus away from it, which fires
        // its leave handling.
        home.findViewById(field).requestFocus();
        home.findViewById(next).requestFocus();
    }

    private String text(int id) {
        return ((EditText) home.findViewById(id)).getText().toString();
    }

    /**
     * Returns an empty string when the layout shows no error.
     */
    private String error(int layout) {
        CharSequence error = ((CustomTextInputLayout) home.findViewById(layout)).getError();
        return error == null ? "" : error.toString();
    }
}
