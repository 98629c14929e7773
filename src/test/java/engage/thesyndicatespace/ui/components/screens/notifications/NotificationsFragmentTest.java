/*
 * Robolectric tests open the notifications list from the toolbar bell and check its rows, its
 * empty text and where a tap leads. Rows are read through HomeRun.row. texts returns a row's
 * message and date line. date rebuilds the expected date line from a number of days before today
 * and a clock time, so the expectations match whatever day the tests run.
 */
package engage.thesyndicatespace.ui.components.screens.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.postcomments.PostCommentsFragment;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The notifications, from the tabs' bell, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    @Test
    public void bellListsTheUsersNotificationsNewestFirst() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        RecyclerView list = openNotifications(home);
        // Asha has three notifications in the fresh data.
        assertEquals(3, list.getAdapter().getItemCount());

        // Newest first: one, five and nine days ago.
        assertEquals(Arrays.asList("Vikram replied to your comment", date(1, 17, 40)), texts(HomeRun.row(list, 0)));
        assertEquals(Arrays.asList("Vikram liked your post", date(5, 9, 12)), texts(HomeRun.row(list, 1)));
        assertEquals(Arrays.asList("Welcome to the space! Your company's credits are in your wallet", date(9, 10, 0)),
                texts(HomeRun.row(list, 2)));
    }

    @Test
    public void noNotificationsShowTheEmptyText() throws Exception {
        AppRun.freshInstall();
        // Meera has no notifications, so the list stays empty.
        HomeActivity home = HomeRun.signIn("meera", "meera@123");
        HomeRun.tapToolbar(home, R.id.notification_image_view);
        TextView empty = home.findViewById(R.id.no_feed_text_view);
        assertTrue(AppRun.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10));
        assertEquals("No notifications yet", empty.getText().toString());
    }

    @Test
    public void tapOpensThePostItNamesOrGoesBackWhenItNamesNone() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        RecyclerView list = openNotifications(home);
        // Row 1, the liked-post notification, opens PostCommentsFragment with topic_id 1 as its
        // argument.
        HomeRun.row(list, 1).performClick();
        AppRun.idleUntil(() -> HomeRun.screen(home) instanceof PostCommentsFragment, 3);
        // The wait above does not assert, so the screen type is checked again here.
        assertTrue(HomeRun.screen(home) instanceof PostCommentsFragment);
        assertEquals("1", HomeRun.screen(home).getArguments().getString("topic_id"));

        home.onBackPressed();
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof NotificationsFragment, 3));
        // Row 2, the welcome message, names no post, so tapping it goes to the tabs screen
        // instead.
        HomeRun.row(list, 2).performClick();
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof TabsFragment, 3));
    }

    private static RecyclerView openNotifications(HomeActivity home) throws Exception {
        HomeRun.tapToolbar(home, R.id.notification_image_view);
        RecyclerView list = home.findViewById(R.id.notifications_recycler_view);
        // Waits for the list to become visible, which marks the end of the load.
        assertTrue(AppRun.idleUntil(() -> list.getVisibility() == View.VISIBLE, 10));
        return list;
    }

    private static java.util.List<String> texts(View row) {
        return Arrays.asList(((TextView) row.findViewById(R.id.notification_message_text_view)).getText().toString(),
                ((TextView) row.findViewById(R.id.notification_date_text_view)).getText().toString());
    }

    /** The date line of a notification that many days ago at that time. */
    private static String date(int daysAgo, int hour, int minute) {
        // Starts from today's date rather than the current time, steps back, and sets the clock
        // time. For example, date(1, 17, 40) is yesterday at 17:40, which the 12-hour pattern
        // renders as 05:40 PM. The system zone turns it into the Date that SimpleDateFormat needs.
        LocalDateTime time = LocalDateTime.now().toLocalDate().minusDays(daysAgo).atTime(hour, minute);
        return new SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
                .format(Date.from(time.atZone(ZoneId.systemDefault()).toInstant()));
    }
}
