/*
 * Feeds push payloads to the app's messaging service the way the host does, takes the single
 * notification it posts, and checks its title, its text and the intent its tap carries. receive
 * clears all notifications first, so the one it finds belongs to that message alone; intent checks
 * that the tap always targets HomeActivity. The tap is played two ways: starting Home fresh with
 * the intent, and handing the intent to a running Home through onNewIntent. Data messages carry a
 * JSON body whose action number picks the screen Home shows.
 */
package engage.thesyndicatespace.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.firebase.messaging.RemoteMessage;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.chat.ChatFragment;
import engage.thesyndicatespace.ui.components.events.EventsFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.screens.notifications.NotificationsFragment;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Push messages: the host hands each to the service, which posts a notification; its tap opens Home on
 * what the message asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    @Test
    public void chatMessageOpensHomeOnTheChatTab() throws Exception {
        AppRun.freshInstall();
        HomeRun.signIn("asha", "asha@123");
        // A payload with username and text keys, and no title or body, is the chat kind: the title
        // is fixed and the text reads "name says: text".
        Map<String, String> data = new HashMap<>();
        data.put("username", "Vikram");
        data.put("text", "Lunch at one?");
        Notification notification = receive(data);
        assertEquals("New chat message!!", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Vikram says: Lunch at one?", notification.extras.getString(Notification.EXTRA_TEXT));

        // Home is started fresh with the tap's intent, as when the app is not running.
        HomeActivity home = open(notification);
        assertTrue(AppRun.idleUntil(() -> HomeRun.tab(home) instanceof ChatFragment, 3));
    }

    @Test
    public void dataMessageOpensTheRunningHomeOnWhatItsActionAsks() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        // Expected screen per action, indexed by action - 1: 1 opens notifications, 2 and 3 stay
        // on the tabs, 4 opens events.
        Class<?>[] screens = {NotificationsFragment.class, TabsFragment.class, TabsFragment.class, EventsFragment.class};
        for (int action = 1; action <= 4; action++) {
            Map<String, String> data = new HashMap<>();
            data.put("title", "The Syndicate Space");
            // Each round gets its own notid, 41 to 44, and the action under test.
            data.put("body", "{\"notid\": " + (40 + action) + ", \"action\": " + action
                    + ", \"desc\": \"Vikram liked your post_ENGAGE69_1\"}");
            Notification notification = receive(data);
            assertEquals("The Syndicate Space", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Vikram liked your post", notification.extras.getString(Notification.EXTRA_TEXT));
            // The desc ends in a marker followed by a post id: the shown text keeps only the part
            // before it, and the intent's postId extra holds "1".
            assertEquals("1", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("postId"));

            // Home is running and on top: the tap hands it the intent.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, intent(notification));
            // The condition is met at once; the call only lets queued work run before the screen
            // is checked.
            AppRun.idleUntil(() -> true, 1);
            assertSame(screens[action - 1], HomeRun.screen(home).getClass());
            // Action 3 must also switch to the chat tab; action 2 leaves Home on the tabs, so only
            // actions 1 and 4 need back to return there before the next round.
            if (action == 3) {
                assertTrue(AppRun.idleUntil(() -> HomeRun.tab(home) instanceof ChatFragment, 3));
            } else if (action != 2) {
                home.onBackPressed();
                assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof TabsFragment, 2));
            }
        }
    }

    @Test
    public void dataMessageWithoutAPostIdIsShownAndOneWithoutABodyIsDropped() throws Exception {
        AppRun.freshInstall();
        Map<String, String> data = new HashMap<>();
        data.put("title", "The Syndicate Space");
        data.put("body", "{\"notid\": 50, \"action\": 1, \"desc\": \"The space closes early today\"}");
        Notification notification = receive(data);
        assertEquals("The space closes early today", notification.extras.getString(Notification.EXTRA_TEXT));
        // With no marker in desc the intent carries no postId, yet the notification is still
        // shown.
        assertNull(intent(notification).getStringExtra("postId"));

        data.remove("body");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the first message's notification so the emptiness check below sees only what this
        // body-less message posted.
        manager.cancelAll();
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    /** Hands the message to the service as the host does; the notification it posted. */
    private static Notification receive(Map<String, String> data) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification must be posted per message; none or several fails here.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** The intent that a tap on the notification opens. */
    private static Intent intent(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // Any tap target other than HomeActivity fails here.
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the notification while the app is not running: Home starts with the intent it holds. */
    private static HomeActivity open(Notification notification) throws Exception {
        HomeActivity home = AppRun.start(HomeActivity.class, intent(notification));
        AppRun.idleUntil(() -> true, 1);
        return home;
    }
}
