/*
 * Robolectric tests open the Community screen from the home drawer after a fresh install and
 * sign-in, then read the team list, toolbar title and empty text from the activity's views. Each
 * test starts with AppRun.freshInstall, so changes made to the returned Backend's data before
 * sign-in decide what the screen loads. Waits go through AppRun.idleUntil with a limit, because
 * the list fills after a load rather than at once, and every test ends with ChatRun.closeScreens.
 */
package engage.thesyndicatespace.ui.components.messaging.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.messaging.chat.ChatRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The community team of the user's work location, from the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityFragmentTest {

    /**
     * Runs after every test, whether it passes or fails, so ChatRun's screens are closed even when
     * an assertion stops a test midway.
     */
    @After
    public void tearDown() {
        ChatRun.closeScreens();
    }

    @Test
    public void listsTheTeamOfTheUsersLocationAndStartsAChatWithAMember() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = ChatRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "Community");
        // Checks for null before reading the list, because the recycler view does not exist until
        // the Community screen is attached.
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.community_recycler_view) != null
                && AppRun.shows(home.findViewById(R.id.community_recycler_view), "Vikram Shah"), 10));
        View team = home.findViewById(R.id.community_recycler_view);
        assertEquals("Community Team", ((TextView) home.findViewById(R.id.toolbar_title_text_view)).getText().toString());
        // The signed-in user Asha appears in her own team and Meera does not, so the list holds
        // only this user's team and not every user.
        assertTrue(AppRun.shows(team, "Asha Rao"));
        assertFalse(AppRun.shows(team, "Meera Iyer"));

        // Tapping one's own row opens no chat; the screen shows the refusal text instead, and the
        // test waits for it.
        AppRun.tap(team, "Asha Rao");
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("you can not chat with you"), 5));

        // A tap on another member opens the conversation, and the send layout is visible there.
        AppRun.tap(team, "Vikram Shah");
        ChatRun.awaitConversationWith(home, "Vikram Shah");
        assertEquals(View.VISIBLE, home.findViewById(R.id.send_message_layout).getVisibility());
    }

    @Test
    public void aLocationWithoutATeamShowsTheEmptyText() throws Exception {
        Backend backend = AppRun.freshInstall();
        // An empty team_members array, set before sign-in, gives the location no members, so the
        // screen reaches its empty state.
        backend.data().add("team_members", new JsonArray());
        HomeActivity home = ChatRun.signIn("meera", "meera@123");
        HomeRun.tapDrawerItem(home, "Community");
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.no_feed_text_view) != null
                && home.findViewById(R.id.no_feed_text_view).getVisibility() == View.VISIBLE, 10));
        assertTrue(AppRun.texts(home).contains("No members yet"));
        // In the empty state the list and the shimmer placeholder are both hidden.
        assertEquals(View.GONE, home.findViewById(R.id.community_recycler_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.community_shimmer_view).getVisibility());
    }

    @Test
    public void aFailedLoadEndsTheShimmer() throws Exception {
        // Removing the team_members key, instead of emptying it, makes the load fail. The shimmer
        // must still end, and the same empty text must appear.
        AppRun.freshInstall().data().remove("team_members");
        HomeActivity home = ChatRun.signIn("asha", "asha@123");
        HomeRun.tapDrawerItem(home, "Community");
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.community_shimmer_view) != null
                && home.findViewById(R.id.community_shimmer_view).getVisibility() == View.GONE, 10));
        assertTrue(AppRun.texts(home).contains("No members yet"));
    }
}
