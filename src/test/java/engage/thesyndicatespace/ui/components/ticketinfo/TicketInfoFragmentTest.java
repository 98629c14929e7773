/*
 * Robolectric tests of a ticket's conversation screen, always reached through Home after setUp has
 * installed afresh and signed in as asha. Three tests open the first ticket of the drawer's
 * Support list. They check its heading, description and message bubbles, send replies, and compare
 * what the app shows with the rows in the backend's ticket_replies table. One test also edits
 * ticket 7 in the backend data mid-session, making the app meet a state change it did not cause.
 * The last test starts from a ticket link through the splash activity instead of the drawer.
 */
package engage.thesyndicatespace.ui.components.ticketinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.splash.SplashScreenActivity;
import engage.thesyndicatespace.ui.components.tickets.TicketListFragment;
import engage.thesyndicatespace.ui.components.tickets.TicketsRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;

/**
 * A ticket's conversation with the support team, reached from the ticket list or from a ticket link.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketInfoFragmentTest {

    /**
     * The backend from freshInstall. Tests read its data() tables to check what the app sent, and
     * change them to alter ticket 7 behind the app's back.
     */
    private Backend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Installs before signing in, so every test starts on Home as asha with this backend.
        backend = AppRun.freshInstall();
        home = HomeRun.signIn("asha", "asha@123");
    }

    @Test
    public void anOpenTicketShowsItsConversationAndTakesAReply() throws Exception {
        // Row 0 is the ticket that the assertions below identify as TKT-1007, whose replies carry
        // ticket_id 7.
        openTicket(0);
        assertTrue(TicketsRun.awaitText(home, "TKT-1007"));
        assertTrue(AppRun.texts(home).contains("Wi-Fi: The Wi-Fi on the second floor drops every few minutes."));
        RecyclerView bubbles = home.findViewById(R.id.messagesRecyclerView);
        // The wait's result is not asserted; if the two bubbles never arrive, assertBubble fails
        // on a null view holder instead.
        AppRun.idleUntil(() -> bubbles.getChildCount() == 2, 5);
        // The older message comes first: the sent bubble is from two days ago and the received one
        // from yesterday.
        assertBubble(bubbles, 0, "It happens mostly after lunch.", R.layout.item_sent_msg);
        assertBubble(bubbles, 1, "Thanks, our network team is looking into it.", R.layout.item_received_msg);
        // time(2, 10, 20) is two days ago at 10:20 in the local zone, formatted as month
        // abbreviation, day, 12-hour time and AM/PM marker.
        assertEquals(time(2, 10, 20), text(bubbles.getChildAt(0), R.id.msg_time_text_view));
        assertEquals(time(1, 9, 5), text(bubbles.getChildAt(1), R.id.msg_time_text_view));
        // The reply box is visible because ticket 7 is still open in the seed.
        assertTrue(home.findViewById(R.id.send_message_layout).isShown());

        ((EditText) home.findViewById(R.id.message_editText)).setText("Still dropping today.");
        home.findViewById(R.id.send_image_view).performClick();
        // The send goes through the backend, so this waits longer than the initial load before the
        // third bubble counts as delivered.
        assertTrue(AppRun.idleUntil(() -> bubbles.getChildCount() == 3, 20));
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertBubble(bubbles, 2, "Still dropping today.", R.layout.item_sent_msg);
        // The field is read through the decor view and must be empty once the send succeeds.
        assertEquals("", text(home.getWindow().getDecorView(), R.id.message_editText));
        // The app's reply is appended, so the last row of ticket_replies is the one just stored.
        JsonObject reply = lastReply();
        assertEquals("7", reply.get("ticket_id").getAsString());
        assertEquals("101", reply.get("user_id").getAsString());
        assertEquals("Still dropping today.", reply.get("reply_message").getAsString());
    }

    @Test
    public void aDraftTypedWhileAReplyIsSentStaysInTheField() throws Exception {
        openTicket(0);
        RecyclerView bubbles = home.findViewById(R.id.messagesRecyclerView);
        AppRun.idleUntil(() -> bubbles.getChildCount() == 2, 20);
        EditText field = home.findViewById(R.id.message_editText);

        // The second setText runs before anything idles, so the send is still in flight. The
        // bubble must carry the text read at click time, and clearing the field after success must
        // spare the newer draft.
        field.setText("Still dropping today.");
        home.findViewById(R.id.send_image_view).performClick();
        field.setText("And upstairs too.");
        assertTrue(AppRun.idleUntil(() -> bubbles.getChildCount() == 3, 20));
        assertBubble(bubbles, 2, "Still dropping today.", R.layout.item_sent_msg);
        assertEquals("And upstairs too.", field.getText().toString());
    }

    @Test
    public void aClosedTicketTakesNoReply() throws Exception {
        openTicket(0);
        assertTrue(TicketsRun.awaitText(home, "TKT-1007"));
        RecyclerView bubbles = home.findViewById(R.id.messagesRecyclerView);
        AppRun.idleUntil(() -> bubbles.getChildCount() == 2, 5);
        // Row count before the refused sends, compared again at the end.
        int replies = backend.data().getAsJsonArray("ticket_replies").size();

        // An empty field is refused in the app with a toast, before anything reaches the backend.
        home.findViewById(R.id.send_image_view).performClick();
        assertEquals("message can not be empty", ShadowToast.getTextOfLatestToast());

        // The support team closes the ticket while the user writes.
        backend.find("tickets", "id", "7").addProperty("ticket_status", false);
        ((EditText) home.findViewById(R.id.message_editText)).setText("Any news?");
        home.findViewById(R.id.send_image_view).performClick();
        // Polls the latest toast, since the refusal only arrives after the backend round trip.
        assertTrue(AppRun.idleUntil(() -> "Ticket is closed".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals(2, bubbles.getChildCount());
        // An unchanged row count shows the backend stored nothing for the closed ticket.
        assertEquals(replies, backend.data().getAsJsonArray("ticket_replies").size());

        // Back to the list and back to Home, whose drawer opens the ticket again.
        HomeRun.tapToolbar(home, R.id.toolbar_left_image_view);
        HomeRun.tapToolbar(home, R.id.toolbar_left_image_view);
        // openTicket starts from the drawer, which is why the two taps above must first bring Home
        // back.
        openTicket(0);
        assertTrue(TicketsRun.awaitText(home, "Thanks, our network team is looking into it."));
        // Once reopened with ticket_status false, the reply box is hidden.
        assertFalse(home.findViewById(R.id.send_message_layout).isShown());
    }

    @Test
    public void aTicketLinkOpensHomeWithThatConversation() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("thesyndicatespace://ticket?id=7"));
        // Asks the package manager which activity the manifest lets handle the link; it must be
        // the splash screen.
        ResolveInfo opener = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashScreenActivity.class.getName(), opener.activityInfo.name);

        AppRun.start(SplashScreenActivity.class, link);
        // startNext gives the activity the splash starts next; the cast fails unless it is Home.
        HomeActivity linked = (HomeActivity) AppRun.startNext();
        // Home must go straight to the conversation of ticket 7, without the drawer.
        TicketsRun.await(linked, TicketInfoFragment.class);
        assertTrue(TicketsRun.awaitText(linked, "TKT-1007"));
        assertTrue(AppRun.texts(linked).contains("Wi-Fi: The Wi-Fi on the second floor drops every few minutes."));
        assertTrue(AppRun.texts(linked).contains("Thanks, our network team is looking into it."));
    }

    /** Opens the ticket at the position of the drawer's ticket list. */
    private void openTicket(int position) throws Exception {
        HomeRun.tapDrawerItem(home, "Support");
        TicketsRun.await(home, TicketListFragment.class);
        RecyclerView list = home.findViewById(R.id.tickets_recycler_view);
        // getChildAt only sees laid-out rows, so this waits until the wanted position exists;
        // position must be among the rows on screen.
        AppRun.idleUntil(() -> list.getChildCount() > position, 20);
        list.getChildAt(position).performClick();
        TicketsRun.await(home, TicketInfoFragment.class);
    }

    private static void assertBubble(RecyclerView bubbles, int position, String message, int layout) {
        // Returns null if the position is not laid out, which makes the next line throw.
        RecyclerView.ViewHolder bubble = bubbles.findViewHolderForAdapterPosition(position);
        assertEquals(message, text(bubble.itemView, R.id.chat_msg_text_view));
        // Maps the sent layout to view type 0 and any other to 1, the types the adapter is
        // expected to give.
        assertEquals(layout == R.layout.item_sent_msg ? 0 : 1, bubble.getItemViewType());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** How a bubble shows a time of the day some days ago. */
    private static String time(int daysAgo, int hour, int minute) {
        // Builds the moment in the system zone so it matches the local time the bubble formats.
        Date at = Date.from(LocalDate.now().minusDays(daysAgo).atTime(LocalTime.of(hour, minute)).atZone(ZoneId.systemDefault()).toInstant());
        return new SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault()).format(at);
    }

    private JsonObject lastReply() {
        // Walks the whole array to keep its last element. The table is never empty here, because a
        // reply was just sent.
        JsonElement last = null;
        for (JsonElement reply : backend.data().getAsJsonArray("ticket_replies")) {
            last = reply;
        }
        return last.getAsJsonObject();
    }
}
