/*
 * Robolectric tests open Vikram's profile by tapping the author name on his hiring post in asha's
 * feed. They check the shown fields and the intents started by the website link and the mail,
 * Twitter and LinkedIn buttons. Started intents are read back from the application's shadow
 * through getNextStartedActivity. Device.installApp makes the target apps present before a button
 * is tapped. openVikramsProfile waits for the bio line, so each test begins on a loaded screen.
 */
package engage.thesyndicatespace.ui.components.postprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.Device;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.board.BoardRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's profile, opened from a post's author, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PostUserProfileFragmentTest {

    private static final String HIRING = "We are hiring Android engineers at Blue Pine Labs. Ping @meera for details.";

    @Test
    public void theAuthorsProfileShowsThemAndOpensTheirWebsite() throws Exception {
        AppRun.freshInstall();
        Activity home = openVikramsProfile();

        List<String> texts = AppRun.texts(home);
        // Each value is checked on its own and named in the failure message.
        for (String shown : new String[] {"Vikram", "Engineer", "Blue Pine Labs", "https://bluepine.example",
                "Builds things that last.", "Startups"}) {
            assertTrue(shown, texts.contains(shown));
        }
        TextView website = home.findViewById(R.id.user_company_websiteurl_text_view);
        ((Spanned) website.getText()).getSpans(0, website.length(), ClickableSpan.class)[0].onClick(website);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://bluepine.example", opened.getDataString());
    }

    @Test
    public void theMailTwitterAndLinkedInButtonsOpenTheirApps() throws Exception {
        AppRun.freshInstall();
        Activity home = openVikramsProfile();
        // Installing the three packages first lets each button start its app instead of showing an
        // error.
        for (String app : new String[] {"com.google.android.gm", "com.twitter.android", "com.linkedin.android"}) {
            Device.installApp(app);
        }

        button(home, "Gmail").performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Mail goes through a chooser that wraps a send intent. That intent is pinned to the Gmail
        // package and addressed to Vikram.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", send.getPackage());
        assertEquals("vikram@bluepine.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        button(home, "Twitter").performClick();
        assertEquals("https://twitter.com/vikshah", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        button(home, "LinkedIn").performClick();
        assertEquals("https://www.linkedin.com/in/vikram-shah",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void aMissingAppIsNamedInsteadOfOpened() throws Exception {
        AppRun.freshInstall();
        Activity home = openVikramsProfile();

        button(home, "Gmail").performClick();
        // Without the apps installed, each button shows its own install error toast.
        assertEquals(home.getString(R.string.error_gmail_install), ShadowToast.getTextOfLatestToast());
        button(home, "LinkedIn").performClick();
        assertEquals(home.getString(R.string.error_linkedin_install), ShadowToast.getTextOfLatestToast());
        // Null means neither tap started any activity.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aProfileWithoutAWebsiteShowsTheRest() throws Exception {
        // The website is removed before sign-in, so the profile loads without it.
        AppRun.freshInstall().find("users", "user_name", "vikram").remove("website");
        Activity home = openVikramsProfile();

        // The interests come after the website: they show too.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("Startups"), 10));
        // With no website, the link text stays empty.
        assertEquals("", ((TextView) home.findViewById(R.id.user_company_websiteurl_text_view)).getText().toString());
    }

    /** Signs in as asha and taps the author of Vikram's post. */
    private static Activity openVikramsProfile() throws Exception {
        Activity home = BoardRun.signInToFeed("asha", "asha@123");
        // Tapping the author name, not the comment area, opens the profile.
        BoardRun.row(home, HIRING).findViewById(R.id.post_posted_user_name).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("Builds things that last."), 20));
        return home;
    }

    /**
     * Returns the first view whose content description matches; get(0) throws when there is none.
     */
    private static View button(Activity home, String description) {
        ArrayList<View> views = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views.get(0);
    }
}
