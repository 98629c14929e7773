/*
 * A Robolectric test of the wallet screen. Before sign-in it adds twelve copies of asha's booking
 * 701, all older than the seed's bookings. It opens the wallet from the toolbar and checks the
 * user's name, designation, credits left and newest transaction. It then scrolls to the end twice:
 * the first scroll loads a second page, the second loads nothing more.
 */
package engage.thesyndicatespace.ui.components.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The wallet that the toolbar's wallet icon opens: the user, the credits left and the credit
 * activity a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletFragmentTest {

    @Test
    public void showsTheUserTheCreditsLeftAndTheTransactionsPageByPage() throws Exception {
        Backend backend = AppRun.freshInstall();
        // Twelve more of asha's bookings: with the seed's two, a page of ten and a page of four.
        for (int i = 0; i < 12; i++) {
            // deepCopy keeps the seed row unchanged while each copy gets its own id and dates.
            JsonObject booking = backend.find("bookings", "meeting_room_booking_id", "701").deepCopy();
            // Ids 710 to 721.
            booking.addProperty("meeting_room_booking_id", String.valueOf(710 + i));
            // Booking dates 10 to 21 days ago and transaction dates one day earlier, so every copy
            // sorts after the seed's bookings.
            booking.addProperty("booking_date", LocalDate.now().minusDays(10 + i).toString());
            booking.addProperty("transaction_date", LocalDate.now().minusDays(11 + i).toString());
            backend.data().getAsJsonArray("bookings").add(booking);
        }
        // Signing in after the additions lets the first wallet load see them.
        HomeActivity home = HomeRun.signIn("asha", "asha@123");

        HomeRun.tapToolbar(home, R.id.wallet_image_view);
        // Not asserted; if the first page of ten never arrives, the assertions below fail instead.
        AppRun.idleUntil(() -> list(home) != null && list(home).getAdapter().getItemCount() == 10, 10);

        assertEquals("Asha Rao", text(home, R.id.user_name_text_view));
        assertEquals("Product Designer", text(home, R.id.user_designation_text_view));
        assertEquals("34", text(home, R.id.credits_count_text_view));
        // Newest first: the Focus Pod two days ahead, booked yesterday.
        View first = HomeRun.row(list(home), "Focus Pod");
        // The newest transaction must sit at adapter position 0.
        assertEquals(0, list(home).getChildAdapterPosition(first));
        assertTrue(AppRun.shows(first, "2 Credits"));
        assertTrue(AppRun.shows(first, "14:00"));
        // Transaction dates show as day, month abbreviation and year.
        assertTrue(AppRun.shows(first, LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault()))));

        scrollToEnd(home);
        // 14 is the first page of ten plus the last four.
        assertTrue(AppRun.idleUntil(() -> list(home).getAdapter().getItemCount() == 14, 10));
        scrollToEnd(home);
        // Expects the wait to time out with the count still 14, meaning no further page is
        // requested.
        assertFalse(AppRun.idleUntil(() -> list(home).getAdapter().getItemCount() != 14, 3));
    }

    private static void scrollToEnd(HomeActivity home) throws Exception {
        // Passes the last loaded position: with ten rows, position 9.
        HomeRun.row(list(home), list(home).getAdapter().getItemCount() - 1);
    }

    private static RecyclerView list(HomeActivity home) {
        return home.findViewById(R.id.hack_transactions_recycler_view);
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
