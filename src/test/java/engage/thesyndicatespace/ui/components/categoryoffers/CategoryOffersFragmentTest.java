/*
 * Robolectric tests that reset the app, sign in as one user and open the offers tab before each
 * test, then tap a category by its shown name and check what that screen lists. The expected
 * titles, descriptions and empty-state text rely on the data present after AppRun.freshInstall.
 * The day helper builds the date labels the rows are expected to show, counted back from today, so
 * the assertions hold on any day the tests run.
 */
package engage.thesyndicatespace.ui.components.categoryoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.main.HomeTaps;
import engage.thesyndicatespace.ui.components.screens.offerdetails.OfferDetailsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;

/**
 * A category of the offers tab and its offers, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryOffersFragmentTest {

    private Activity home;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts from the reset data; the reset has to come
        // first because signing in and opening the tab depend on it.
        AppRun.freshInstall();
        home = HomeRun.signIn("asha", "asha@123");
        HomeTaps.openOffers(home);
    }

    @Test
    public void aCategoryListsItsOffersUnderItsNameAndOpensOne() throws Exception {
        AppRun.tap(home.findViewById(R.id.offers_recycler_view), "Food & Drinks");

        // Both conditions must hold: the screen must be a CategoryOffersFragment and its list must
        // be on screen. Checking only the fragment type could read the list before it is shown.
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof CategoryOffersFragment
                && home.findViewById(R.id.offers_recycler_view).isShown(), 20));
        assertEquals("Food & Drinks", ((TextView) home.findViewById(R.id.toolbar_title_text_view)).getText().toString());
        // AppRun.texts returns every text of the list in order. Each offer contributes its title,
        // its description, the fixed "Posted on " label and its date, so a change in row layout or
        // offer order fails here. For example, day(10) is today minus ten days in MMM dd form.
        assertEquals(Arrays.asList("Brew House: 20% off", "A fifth off every coffee and bake.", "Posted on ", day(1),
                "Green Bowl: lunch combo", "A bowl and a juice at a set price.", "Posted on ", day(10)),
                AppRun.texts(home.findViewById(R.id.offers_recycler_view)));

        AppRun.tap(home.findViewById(R.id.offers_recycler_view), "Green Bowl: lunch combo");

        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof OfferDetailsFragment
                && home.findViewById(R.id.offer_details_layout).isShown(), 20));
        // After an offer opens, the toolbar is expected to keep the category's name rather than
        // show the offer's title.
        assertEquals("Food & Drinks", ((TextView) home.findViewById(R.id.toolbar_title_text_view)).getText().toString());
        assertTrue(AppRun.texts(home).contains("Any salad bowl with a fresh juice at a members' price, delivered to your desk."));
    }

    @Test
    public void aCategoryWithoutOffersSaysSo() throws Exception {
        AppRun.tap(home.findViewById(R.id.offers_recycler_view), "Wellness");

        // Null is checked first because the empty-state view may not be in the hierarchy until the
        // category screen has loaded.
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.no_feed_text_view) != null
                && home.findViewById(R.id.no_feed_text_view).isShown(), 20));
        assertEquals("No offers yet", ((TextView) home.findViewById(R.id.no_feed_text_view)).getText().toString());
        assertEquals("Wellness", ((TextView) home.findViewById(R.id.toolbar_title_text_view)).getText().toString());
    }

    /** The day that many days ago, as a row shows it ("Mar 05"). */
    private static String day(int daysAgo) {
        // The LocalDate is converted to java.sql.Date because SimpleDateFormat formats a Date. The
        // pattern follows the default locale, so month names come out in that locale's language.
        return new SimpleDateFormat("MMM dd").format(java.sql.Date.valueOf(LocalDate.now().minusDays(daysAgo)));
    }
}
