/*
 * Signs a fresh install in, opens the wallet from the toolbar, then taps the credits card and
 * checks the details list that replaces it. The list must hold exactly one row, for the current
 * month, showing totals of 40.0 and remaining amounts of 34.0 under the screen title "Credits
 * Details".
 */
package engage.thesyndicatespace.ui.components.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The credits details that the wallet's credits card opens: a row a month.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsDetailsFragmentTest {

    @Test
    public void theCreditsCardListsEachMonthWithWhatRemains() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        HomeRun.tapToolbar(home, R.id.wallet_image_view);
        // Waiting for the wallet's count view and its "34" means the card is tapped only after the
        // wallet has loaded its figures.
        AppRun.idleUntil(() -> home.findViewById(R.id.credits_count_text_view) != null
                && AppRun.texts(home).contains("34"), 10);

        home.findViewById(R.id.credits_card_view).performClick();
        // The details list exists only once the card's click has swapped the screen, so it is
        // looked up after this wait; its rows fill in later still.
        AppRun.idleUntil(() -> home.findViewById(R.id.credits_details) != null, 5);
        RecyclerView months = home.findViewById(R.id.credits_details);
        AppRun.idleUntil(() -> months.getChildCount() > 0, 5);

        assertEquals(1, months.getAdapter().getItemCount());
        View month = months.getChildAt(0);
        // The expected month label is built from today's date with the same "MMM yyyy" pattern and
        // default locale, so the single row must be the current month.
        assertTrue(AppRun.shows(month, LocalDate.now().format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.getDefault()))));
        assertTrue(AppRun.shows(month, "Total Credits: 40.0"));
        assertTrue(AppRun.shows(month, "Total Assigned Credits: 40.0"));
        // Each remaining figure is checked in its own view, so both amounts must read 34.0, not
        // just one of them somewhere in the row.
        assertTrue(AppRun.shows(month.findViewById(R.id.remaining_credits_text_view), "34.0 credits"));
        assertTrue(AppRun.shows(month.findViewById(R.id.remaining_assigned_credits_text_view), "34.0 credits"));
        assertTrue(AppRun.texts(home).contains("Credits Details"));
    }
}
