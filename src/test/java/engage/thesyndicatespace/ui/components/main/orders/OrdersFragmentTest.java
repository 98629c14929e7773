/*
 * Checks My Orders, opened from the drawer: the list of bookings, the empty state, paging,
 * cancelling, the refusal to cancel a past booking, and both ways back to the tabs. openMyOrders
 * makes a fresh install only when the test has not made one already. That way a test can edit the
 * bookings the Backend holds before signing in. It then signs in, opens the screen, waits for rows
 * and stores the list in list. Tests check the server-side effect by reading records back through
 * backend.find. Expected dates come from day, relative to today, so they follow the current date.
 */
package engage.thesyndicatespace.ui.components.main.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

/**
 * My Orders: the user's bookings and cancelling one, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersFragmentTest {

    /**
     * JUnit makes a new instance for each test, so backend starts null in every test; it is set
     * either by the test itself or by openMyOrders.
     */
    private Backend backend;
    private Activity home;
    private RecyclerView list;

    @Test
    public void myOrdersListsTheBookingsNewestFirstAndKeepsThemOnResume() throws Exception {
        openMyOrders("asha", "asha@123");

        // Each row's texts come in order: room, location, date, start -> end, credits, button
        // label. The first row's status button is accent-coloured and the second gray.
        assertEquals(2, list.getAdapter().getItemCount());
        View upcoming = list.getChildAt(0);
        assertEquals(Arrays.asList("Focus Pod", "Indiranagar", day(-1), "14:00 -> 14:30", "2 Credits", "Cancel"), AppRun.texts(upcoming));
        assertEquals(colour(R.color.colorAccent), status(upcoming));
        View past = list.getChildAt(1);
        assertEquals(Arrays.asList("Board Room", "Indiranagar", day(-4), "10:00 -> 11:00", "4 Credits", "Cancel"), AppRun.texts(past));
        assertEquals(colour(R.color.gray), status(past));

        // Pause and resume the activity, then run the looper for the whole timeout, because the
        // condition is never true. The list must still show both rows afterwards.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppRun.idleUntil(() -> false, 1);
        assertTrue(list.isShown());
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void withNoBookingsMyOrdersSaysSo() throws Exception {
        AppRun.freshInstall();
        home = HomeRun.signIn("meera", "meera@123");
        HomeRun.tapDrawerItem(home, "My Orders");

        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.no_feed_text_view) != null
                && home.findViewById(R.id.no_feed_text_view).isShown(), 20));
        assertEquals("No orders yet", ((TextView) home.findViewById(R.id.no_feed_text_view)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() throws Exception {
        backend = AppRun.freshInstall();
        // Ten copies of booking 701 are added with ids 710 to 719, dated 10 to 19 days back.
        // deepCopy keeps 701 itself unchanged by the edits. That gives 2 + 10 = 12 bookings, of
        // which the first page shows 10.
        JsonObject past = backend.find("bookings", "meeting_room_booking_id", "701");
        for (int i = 0; i < 10; i++) {
            JsonObject booking = past.deepCopy();
            booking.addProperty("meeting_room_booking_id", String.valueOf(710 + i));
            booking.addProperty("booking_date", LocalDate.now().minusDays(10 + i).toString());
            backend.data().getAsJsonArray("bookings").add(booking);
        }
        openMyOrders("asha", "asha@123");
        assertEquals(10, list.getAdapter().getItemCount());

        // Reaching row 9 loads the remaining 2 for 12 rows. Reaching row 11 and idling must not
        // load again, so the count stays 12.
        list.scrollToPosition(9);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 12, 20));
        list.scrollToPosition(11);
        AppRun.idleUntil(() -> false, 2);

        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(list.isShown());
    }

    @Test
    public void cancellingAnUpcomingBookingReturnsItsCredits() throws Exception {
        openMyOrders("asha", "asha@123");

        // The first row's button asks for confirmation. Accepting removes booking 702 from the
        // data, leaves one row, and sets credit record 501's used_credits to "4".
        list.getChildAt(0).findViewById(R.id.status_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to cancel this booking?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(AppRun.idleUntil(() -> list.isShown() && list.getAdapter().getItemCount() == 1, 20));
        assertEquals("Board Room", AppRun.texts(list.getChildAt(0)).get(0));
        assertNull(backend.find("bookings", "meeting_room_booking_id", "702"));
        assertEquals("4", backend.find("credits", "id", "501").get("used_credits").getAsString());
    }

    @Test
    public void aBookingPastItsTimeCannotBeCancelled() throws Exception {
        openMyOrders("asha", "asha@123");

        // The second row's button only shows a toast: no dialog is showing (the latest may be
        // null) and booking 701 stays in the data.
        list.getChildAt(1).findViewById(R.id.status_button).performClick();

        assertEquals("Cancelling meeting room option expired", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        assertNotNull(backend.find("bookings", "meeting_room_booking_id", "701"));
    }

    @Test
    public void theArrowAndTheBackKeyReturnToTheTabs() throws Exception {
        openMyOrders("asha", "asha@123");

        // The toolbar arrow must return to TabsFragment with the app title and bottom navigation;
        // after reopening, the back key must do the same.
        home.findViewById(R.id.toolbar_left_image_view).performClick();

        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof TabsFragment
                && home.findViewById(R.id.bottom_navigation_view).isShown(), 10));
        assertEquals("The Syndicate Space", ((TextView) home.findViewById(R.id.toolbar_title_text_view)).getText().toString());

        HomeRun.tapDrawerItem(home, "My Orders");
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof OrdersFragment, 10));
        home.onBackPressed();

        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof TabsFragment
                && home.findViewById(R.id.bottom_navigation_view).isShown(), 10));
    }

    private void openMyOrders(String user, String password) throws Exception {
        if (backend == null) {
            backend = AppRun.freshInstall();
        }
        home = HomeRun.signIn(user, password);
        HomeRun.tapDrawerItem(home, "My Orders");
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof OrdersFragment
                && home.findViewById(R.id.orders_recycler_view).isShown()
                && ((RecyclerView) home.findViewById(R.id.orders_recycler_view)).getChildCount() > 0, 20));
        list = home.findViewById(R.id.orders_recycler_view);
        assertEquals("My Orders", ((TextView) home.findViewById(R.id.toolbar_title_text_view)).getText().toString());
    }

    /**
     * The result has the form "MMM dd yyyy" for today plus the given days (negative goes back). It
     * uses the default locale, so it matches only if the app formats with that locale too.
     */
    private static String day(int days) {
        return LocalDate.now().plusDays(days).format(DateTimeFormatter.ofPattern("MMM dd yyyy", Locale.getDefault()));
    }

    private int colour(int id) {
        return ContextCompat.getColor(home, id);
    }

    /**
     * Assumes the status button's background is a ColorDrawable; any other drawable makes the cast
     * throw.
     */
    private static int status(View row) {
        return ((ColorDrawable) row.findViewById(R.id.status_button).getBackground()).getColor();
    }
}
