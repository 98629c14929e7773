package engage.thesyndicatespace.ui.components.messaging.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.dto.chatmessage.ChatMessage;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The chat area's steps as a user takes them, and the other side of a conversation, for its tests.
 */
public final class ChatRun {

    /** Where the app keeps its conversations in the chat database. */
    private static final String MESSAGES = "https://your-project-id.firebaseio.com/messages/";

    /** The screens that the test opened. */
    private static final List<Activity> screens = new ArrayList<>();

    /**
     * The class holds only static steps.
     */
    private ChatRun() {
    }

    /**
     * Takes the windows of the screens the test opened off the display, as closing them does, so
     * that nothing of them is laid out again in a later test, whose user may be signed out.
     */
    public static void closeScreens() {
        for (Activity screen : screens) {
            View window = screen.getWindow().getDecorView();
            // Only windows still attached are taken off, so a screen already closed is skipped.
            if (window.isAttachedToWindow()) {
                screen.getWindowManager().removeViewImmediate(window);
            }
        }
        // This is emptied so the next test starts with no screens of its own.
        screens.clear();
    }

    /**
     * Empties the chat database, which lives as long as the process, and drops the listeners of the
     * screens of earlier tests, so that a test sees only the messages it writes.
     */
    public static void emptyChatDatabase() throws Exception {
        // The database's private static fields are reached by reflection. The work is done under
        // its own lock so that no write or listener sees it half reset.
        Class<?> database = Class.forName("com.firebase.client.MemoryDatabase");
        synchronized (field(database, "lock").get(null)) {
            // A null root empties all data, and clearing registrations drops the listeners that
            // earlier screens added.
            field(database, "root").set(null, null);
            ((List<?>) field(database, "registrations").get(null)).clear();
        }
    }

    /**
     * Private fields need setAccessible. A wrong name throws NoSuchFieldException.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Signs in through the login screen and gives Home with its tabs, which closeScreens closes. */
    public static HomeActivity signIn(String user, String password) throws Exception {
        HomeActivity home = HomeRun.signIn(user, password);
        // The screen is recorded so that closeScreens can take it off the display.
        screens.add(home);
        return home;
    }

    /** Signs in and opens the Chats tab, as a user does from Home, and waits for the chats to load. */
    public static HomeActivity openChatTab(String user, String password) throws Exception {
        HomeActivity home = signIn(user, password);
        HomeRun.selectTab(home, R.id.action_chat);
        // The wait's result is ignored here. A tab that never loads shows up in the caller's next
        // check.
        AppRun.idleUntil(() -> home.findViewById(R.id.chat_users_recycler_view) != null
                && home.findViewById(R.id.chat_users_recycler_view).getVisibility() == View.VISIBLE, 10);
        return home;
    }

    /** Signs in, opens the Chats tab and taps the chat with the named person. */
    public static HomeActivity openConversation(String user, String password, String name) throws Exception {
        HomeActivity home = openChatTab(user, password);
        AppRun.tap(home.findViewById(R.id.chat_users_recycler_view), name);
        awaitConversationWith(home, name);
        return home;
    }

    /** Waits for the conversation screen titled with the person's name and its block list. */
    public static void awaitConversationWith(HomeActivity home, String name) throws Exception {
        AppRun.idleUntil(() -> home.findViewById(R.id.messagesRecyclerView) != null
                && name.equals(((TextView) home.findViewById(R.id.toolbar_title_text_view)).getText().toString()), 10);
        // The condition is never true, so this runs the looper for the whole limit of 1, which
        // gives the block list time to load.
        AppRun.idleUntil(() -> false, 1);
    }

    /** The message of the alert dialog now showing, or null. */
    public static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when no dialog was shown or the last one has been dismissed.
        return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Taps the given button (BUTTON_POSITIVE...) of the alert dialog now showing. */
    public static void answerDialog(int button) {
        // This throws when no alert dialog has been shown yet.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    /** A message sent from the other user's device: written to both sides' paths, as its conversation screen does. */
    public static void sendFromOtherDevice(String senderId, String recipientId, String text) {
        // One object with one id is written to both paths, so both sides hold the same message.
        ChatMessage message = new ChatMessage(UUID.randomUUID().toString(), text, System.currentTimeMillis(), recipientId, "", false);
        // The recipient's side is messages/recipient/sender, and the sender's side is
        // messages/sender/recipient.
        new Firebase(MESSAGES + recipientId + "/" + senderId).push().setValue(message);
        new Firebase(MESSAGES + senderId + "/" + recipientId).push().setValue(message);
    }

    /**
     * The messages of the conversation as the user's own device reads them from the chat database
     * (at messages/other/user), filled in as the main looper runs.
     */
    public static List<ChatMessage> readOnDeviceOf(String userId, String otherId) {
        final List<ChatMessage> messages = new ArrayList<>();
        // At most the last 1000 messages are read.
        new Firebase(MESSAGES + otherId + "/" + userId).limitToLast(1000).addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                // Only additions are recorded. Changes, removals, moves and cancels leave the list
                // as it is.
                messages.add(snapshot.getValue(ChatMessage.class));
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        // The list is empty when returned and grows later, so callers have to poll it.
        return messages;
    }
}
