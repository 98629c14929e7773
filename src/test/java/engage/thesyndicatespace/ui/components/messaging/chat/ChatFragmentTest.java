/*
 * Checks one chat conversation screen: paging of messages, live arrival, sending, the block
 * toggle, reporting, and hiding messages from a blocked sender. setUp does a fresh install and
 * empties the in-memory chat database before each test. tearDown takes the screens ChatRun opened
 * off the display. Together these keep each test from seeing an earlier one's messages or layouts.
 * Each test reaches the screen through ChatRun.openConversation, then checks the dialogs ChatRun
 * reads and the records in backend.
 */
package engage.thesyndicatespace.ui.components.messaging.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.dto.chatmessage.ChatMessage;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A conversation between two users: its messages, sending, blocking and reporting.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.freshInstall();
        ChatRun.emptyChatDatabase();
    }

    @After
    public void tearDown() {
        ChatRun.closeScreens();
    }

    @Test
    public void showsTheMessagesNewestLastLiveAndOlderOnesOnPull() throws Exception {
        // Fifty-five messages from user 102 to 101. The first page holds the newest 25, Message 31
        // to 55, and one live message then makes 26.
        for (int i = 1; i <= 55; i++) {
            ChatRun.sendFromOtherDevice("102", "101", "Message " + i);
        }
        HomeActivity home = ChatRun.openConversation("asha", "asha@123", "Vikram Shah");
        RecyclerView messages = home.findViewById(R.id.messagesRecyclerView);
        assertTrue(AppRun.idleUntil(() -> messages.getAdapter().getItemCount() == 25 && AppRun.shows(messages, "Message 55"), 10));

        ChatRun.sendFromOtherDevice("102", "101", "Are you there?");
        assertTrue(AppRun.idleUntil(() -> AppRun.shows(messages, "Are you there?"), 5));
        assertEquals(26, messages.getAdapter().getItemCount());

        messages.scrollToPosition(0);
        // Scrolling to the top must bring Message 31, the oldest of the first page, into view
        // before the pull.
        assertTrue(AppRun.idleUntil(() -> AppRun.shows(messages, "Message 31"), 5));
        // A page of 25 ends at the oldest message shown, so it brings the 24 before it.
        HomeRun.pullToRefresh(home.findViewById(R.id.message_refresh_layout));
        // The pull adds 24 messages, 31 − 24 giving Message 7 to 30, so 26 + 24 = 50 and Message 6
        // stays unloaded.
        assertTrue(AppRun.idleUntil(() -> messages.getAdapter().getItemCount() == 50 && AppRun.shows(messages, "Message 7"), 10));
        assertFalse(AppRun.shows(messages, "Message 6"));
    }

    @Test
    public void pullingAConversationWithoutMessagesEndsTheRefresh() throws Exception {
        HomeActivity home = ChatRun.openConversation("asha", "asha@123", "Vikram Shah");
        SwipeRefreshLayout refresh = home.findViewById(R.id.message_refresh_layout);

        // With no messages, the pull must still stop the refresh spinner.
        HomeRun.pullToRefresh(refresh);
        assertTrue(AppRun.idleUntil(() -> !refresh.isRefreshing(), 5));
    }

    @Test
    public void sendWritesToBothSidesAndClearsTheField() throws Exception {
        HomeActivity home = ChatRun.openConversation("asha", "asha@123", "Vikram Shah");
        // This listens on the other user's path from before the send, so the list fills as the
        // looper runs.
        List<ChatMessage> onVikramsDevice = ChatRun.readOnDeviceOf("102", "101");
        EditText field = home.findViewById(R.id.message_editText);
        ImageView send = home.findViewById(R.id.send_image_view);

        // An empty send only gives a toast. The send icon, compared by the resource it was made
        // from, turns from gray to active once text is typed.
        send.performClick();
        assertEquals("message can not be empty", ShadowToast.getTextOfLatestToast());

        assertEquals(R.drawable.baseline_send_gray, shadowOf(send.getDrawable()).getCreatedFromResId());
        field.setText("On my way");
        assertEquals(R.drawable.baseline_send_24px, shadowOf(send.getDrawable()).getCreatedFromResId());
        send.performClick();
        // The field is cleared at the click itself, before any wait. The other side then receives
        // exactly one message addressed to 102.
        assertEquals("", field.getText().toString());
        RecyclerView messages = home.findViewById(R.id.messagesRecyclerView);
        assertTrue(AppRun.idleUntil(() -> AppRun.shows(messages, "On my way"), 5));
        assertTrue(AppRun.idleUntil(() -> onVikramsDevice.size() == 1, 5));
        assertEquals("On my way", onVikramsDevice.get(0).getMessage());
        assertEquals("102", onVikramsDevice.get(0).getTo());
    }

    @Test
    public void theBellUnblocksAndBlocksAndTheBlockerSeesNoSendBar() throws Exception {
        // Meera has blocked Vikram.
        HomeActivity home = ChatRun.openConversation("meera", "meera@123", "Vikram Shah");
        // The signed-in user has blocked the other, so the send bar starts GONE.
        View sendBar = home.findViewById(R.id.send_message_layout);
        assertEquals(View.GONE, sendBar.getVisibility());

        // The bell offers to unblock; accepting shows the success dialog, shows the send bar and
        // empties user 103's block list. A positive tap then dismisses that dialog.
        home.findViewById(R.id.notification_image_view).performClick();
        assertEquals(home.getString(R.string.un_block_user_message), ChatRun.dialogMessage());
        ChatRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppRun.idleUntil(() -> "User un-block successful!!".equals(ChatRun.dialogMessage()), 10));
        assertEquals(View.VISIBLE, sendBar.getVisibility());
        assertEquals(new JsonArray(), blockList("103"));
        ChatRun.answerDialog(DialogInterface.BUTTON_POSITIVE);

        // The second tap of the bell offers to block; accepting hides the send bar and leaves
        // 103's block list holding only "102".
        home.findViewById(R.id.notification_image_view).performClick();
        assertEquals(home.getString(R.string.block_user_message), ChatRun.dialogMessage());
        ChatRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppRun.idleUntil(() -> "User block successful!!".equals(ChatRun.dialogMessage()), 10));
        assertEquals(View.GONE, sendBar.getVisibility());
        JsonArray blocked = new JsonArray();
        blocked.add(new JsonPrimitive("102"));
        assertEquals(blocked, blockList("103"));
    }

    @Test
    public void reportRecordsTheReportAndBlocksOnceThenSaysAlreadyReported() throws Exception {
        HomeActivity home = ChatRun.openConversation("asha", "asha@123", "Vikram Shah");
        // Reporting records one report by user 101 against 102, hides the send bar and adds 102 to
        // 101's block list.
        home.findViewById(R.id.support_image_view).performClick();
        assertEquals(home.getString(R.string.report_user_message), ChatRun.dialogMessage());
        ChatRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppRun.idleUntil(() -> "Report has been sent and user is blocked".equals(ChatRun.dialogMessage()), 10));
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.send_message_layout).getVisibility() == View.GONE, 5));
        assertEquals(1, backend.data().getAsJsonArray("reports").size());
        assertEquals("102", backend.find("reports", "user_id", "101").get("block_user_id").getAsString());
        assertEquals("[\"102\"]", blockList("101").toString());
        ChatRun.answerDialog(DialogInterface.BUTTON_POSITIVE);

        // A second report is refused with "User already reported", and the report count stays at
        // 1.
        home.findViewById(R.id.support_image_view).performClick();
        ChatRun.answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppRun.idleUntil(() -> "User already reported".equals(ChatRun.dialogMessage()), 10));
        assertEquals(1, backend.data().getAsJsonArray("reports").size());
    }

    @Test
    public void messagesFromSomeoneTheUserBlockedStayOffTheUsersScreen() throws Exception {
        // Meera has blocked Vikram; he writes to her from his conversation screen.
        HomeActivity vikram = ChatRun.openConversation("vikram", "vikram@123", "Meera Iyer");
        ((EditText) vikram.findViewById(R.id.message_editText)).setText("Hello Meera");
        vikram.findViewById(R.id.send_image_view).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.shows(vikram.findViewById(R.id.messagesRecyclerView), "Hello Meera"), 5));

        HomeActivity meera = ChatRun.openConversation("meera", "meera@123", "Vikram Shah");
        RecyclerView messages = meera.findViewById(R.id.messagesRecyclerView);
        // The blocker's list holds one item, and that item is not the blocked sender's message.
        assertTrue(AppRun.idleUntil(() -> messages.getAdapter().getItemCount() == 1, 5));
        assertFalse(AppRun.shows(messages, "Hello Meera"));
    }

    /**
     * Throws NullPointerException if the user has no block-list record.
     */
    private JsonArray blockList(String userId) {
        return backend.find("block_lists", "user_id", userId).getAsJsonArray("block_id");
    }
}
