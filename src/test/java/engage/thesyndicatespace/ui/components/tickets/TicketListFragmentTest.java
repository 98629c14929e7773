/*
 * Robolectric tests of Home's Support list after a fresh install. asha's two tickets are listed
 * with description, raise date, status text, status dot and picture, and tapping a row opens that
 * ticket's conversation. meera has no tickets, so she sees the empty text, and the "New ticket"
 * control opens the Help categories. Each test signs in as its own user.
 */
package engage.thesyndicatespace.ui.components.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.ticketinfo.TicketInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The ticket list of the drawer's Support item.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketListFragmentTest {

    @Before
    public void setUp() {
        // The returned backend is not kept, since these tests check only the screens.
        AppRun.freshInstall();
    }

    @Test
    public void drawerSupportListsTheUsersTicketsAndARowOpensItsConversation() throws Exception {
        HomeActivity home = HomeRun.signIn("asha", "asha@123");

        HomeRun.tapDrawerItem(home, "Support");
        TicketsRun.await(home, TicketListFragment.class);
        assertTrue(TicketsRun.awaitText(home, "The Wi-Fi on the second floor drops every few minutes."));
        RecyclerView list = home.findViewById(R.id.tickets_recycler_view);
        // The adapter count, unlike the child count, covers rows not laid out.
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the in-process ticket and row 1 the completed one, in the order the adapter
        // gives them.
        View open = list.getChildAt(0);
        View completed = list.getChildAt(1);
        assertTrue(rowTexts(open).contains("The Wi-Fi on the second floor drops every few minutes."));
        assertTrue(rowTexts(completed).contains("The air conditioning in meeting room 2 is far too cold."));
        // Raise dates show as day and month abbreviation, from two and nine days ago.
        assertEquals(daysAgo(2), ((TextView) open.findViewById(R.id.ticket_rise_date)).getText().toString());
        assertEquals(daysAgo(9), ((TextView) completed.findViewById(R.id.ticket_rise_date)).getText().toString());
        assertEquals(home.getString(R.string.in_process), ((TextView) open.findViewById(R.id.ticket_status)).getText().toString());
        assertEquals(home.getString(R.string.completed), ((TextView) completed.findViewById(R.id.ticket_status)).getText().toString());
        // Compares the resource each status dot was created from: orange for in process, green for
        // completed.
        assertEquals(R.drawable.sunset_orange_eclipse, drawn(open.findViewById(R.id.ticket_status_image_view)));
        assertEquals(R.drawable.green_eclipse, drawn(completed.findViewById(R.id.ticket_status_image_view)));
        // The completed ticket shows the launcher icon, while the open one's photo loads later,
        // hence the wait below.
        assertEquals(R.mipmap.ic_launcher, drawn(completed.findViewById(R.id.ticket_image)));
        ImageView photo = open.findViewById(R.id.ticket_image);
        assertTrue(AppRun.idleUntil(() -> photo.getDrawable() != null, 10));
        // This ticket text must not appear anywhere in asha's list.
        assertFalse(AppRun.texts(home).contains("Please send last month's invoice again."));

        completed.performClick();
        TicketsRun.await(home, TicketInfoFragment.class);
        assertTrue(TicketsRun.awaitText(home, "TKT-1008"));
    }

    @Test
    public void withoutTicketsTheListShowsItsEmptyTextAndPlusOpensHelp() throws Exception {
        HomeActivity home = HomeRun.signIn("meera", "meera@123");

        HomeRun.tapDrawerItem(home, "Support");
        TicketsRun.await(home, TicketListFragment.class);
        assertTrue(TicketsRun.awaitText(home, "No tickets yet"));
        // The list itself is hidden when there are no tickets, not just empty.
        assertFalse(home.findViewById(R.id.tickets_recycler_view).isShown());

        ArrayList<View> plus = new ArrayList<>();
        // The plus control is found by its content description, not its text; get(0) fails if
        // there is none.
        home.getWindow().getDecorView().findViewsWithText(plus, "New ticket", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        plus.get(0).performClick();
        TicketsRun.await(home, TicketCategoriesFragment.class);
        assertTrue(TicketsRun.awaitText(home, "Help"));
    }

    private static String daysAgo(int days) {
        // Start of that day in the system zone; only the day and month reach the text.
        Date day = Date.from(LocalDate.now().minusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant());
        return new SimpleDateFormat("dd MMM", Locale.getDefault()).format(day);
    }

    /**
     * Depth-first, collecting the text of every TextView (EditTexts included) under the row in
     * child order.
     */
    private static List<String> rowTexts(View row) {
        List<String> texts = new ArrayList<>();
        if (row instanceof TextView) {
            texts.add(((TextView) row).getText().toString());
        } else if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                texts.addAll(rowTexts(((ViewGroup) row).getChildAt(i)));
            }
        }
        return texts;
    }

    private static int drawn(ImageView view) {
        // Robolectric's shadow reports the resource id the drawable was inflated from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
