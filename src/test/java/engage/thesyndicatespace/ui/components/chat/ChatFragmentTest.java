/*
 * Robolectric tests for the Chats tab. One test follows the list of people the user has chatted
 * with, from its loading state to the reload after a chat started from the search. The other
 * covers the user search: its three-letter threshold, refusing a chat with oneself, and starting a
 * chat with another user. ChatRun signs in and opens screens, and AppRun waits, taps and reads
 * shown text. The Backend returned by freshInstall is read directly to count stored chat threads.
 * Because tearDown is an @After method, it runs after every test, whether the test passes or
 * fails.
 */
package engage.thesyndicatespace.ui.components.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.messaging.chat.ChatRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Chats tab: the people the user has chatted with, and the user search that starts a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @After
    public void tearDown() {
        ChatRun.closeScreens();
    }

    @Test
    public void showsTheShimmerThenThePeopleChattedWithAndReloadsOnEveryReturn() throws Exception {
        Backend backend = AppRun.freshInstall();
        HomeActivity home = ChatRun.signIn("asha", "asha@123");
        // The tab button may only appear once sign-in has finished; waiting for it avoids a null
        // on the click below.
        AppRun.idleUntil(() -> home.findViewById(R.id.action_chat) != null, 10);
        // Holding the backend keeps its answer back, so the screen is seen waiting for it.
        synchronized (backend) {
            // While the lock is held, the click plus one pass of the main looper run the screen
            // only as far as waiting for its answer. At that point the shimmer must be visible and
            // the list gone.
            home.findViewById(R.id.action_chat).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, home.findViewById(R.id.chat_shimmer_view).getVisibility());
            assertEquals(View.GONE, home.findViewById(R.id.chat_users_recycler_view).getVisibility());
        }
        ViewGroup chats = home.findViewById(R.id.chat_users_recycler_view);
        // Once the lock is released the answer arrives. The wait checks both visibility and a
        // known name, because visibility alone could turn true before any row is bound.
        assertTrue(AppRun.idleUntil(() -> chats.getVisibility() == View.VISIBLE && AppRun.shows(chats, "Vikram Shah"), 10));
        assertEquals(View.GONE, home.findViewById(R.id.chat_shimmer_view).getVisibility());
        assertTrue(AppRun.shows(chats, "Engineer"));
        // A user who has not been chatted with yet must be absent, which shows the list holds chat
        // partners and not all users.
        assertFalse(AppRun.shows(chats, "Meera Iyer"));
        // The first row's first child is its picture. The wait passes only once that image has
        // loaded as a BitmapDrawable.
        assertTrue(AppRun.idleUntil(() -> ((ImageView) ((ViewGroup) chats.getChildAt(0)).getChildAt(0)).getDrawable() instanceof BitmapDrawable, 10));

        // A chat begun from the search is in the list on the way back.
        ((EditText) home.findViewById(R.id.search_user_edit_text)).setText("meera");
        // Search results arrive asynchronously, so the tap waits until the name is listed.
        AppRun.idleUntil(() -> AppRun.shows(home.findViewById(R.id.users_search_recycler_view), "Meera Iyer"), 10);
        AppRun.tap(home.findViewById(R.id.users_search_recycler_view), "Meera Iyer");
        ChatRun.awaitConversationWith(home, "Meera Iyer");
        // The toolbar's left image leads back to the list. Both the new partner and the earlier
        // one must then appear, so the list is loaded again on return.
        home.findViewById(R.id.toolbar_left_image_view).performClick();
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.chat_users_recycler_view) != null
                && AppRun.shows(home.findViewById(R.id.chat_users_recycler_view), "Meera Iyer"), 10));
        assertTrue(AppRun.shows(home.findViewById(R.id.chat_users_recycler_view), "Vikram Shah"));
    }

    @Test
    public void searchListsMatchesFromThreeLettersAndStartsAChatWithAnotherUser() throws Exception {
        Backend backend = AppRun.freshInstall();
        HomeActivity home = ChatRun.openChatTab("asha", "asha@123");
        EditText search = home.findViewById(R.id.search_user_edit_text);
        View results = home.findViewById(R.id.users_search_recycler_view);

        // "ash" is three letters, the shortest query expected to list results. It matches the
        // signed-in user's own name but not Vikram Shah.
        search.setText("ash");
        assertTrue(AppRun.idleUntil(() -> AppRun.shows(results, "Asha Rao"), 10));
        assertFalse(AppRun.shows(results, "Vikram Shah"));
        AppRun.tap(results, "Asha Rao");
        // Choosing oneself must not open a conversation; a message is shown instead.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("you can not chat with you"), 5));

        search.setText("as");
        // With only two letters, the results list is expected to hide instead of searching.
        assertTrue(AppRun.idleUntil(() -> results.getVisibility() == View.GONE, 5));

        search.setText("vik");
        assertTrue(AppRun.idleUntil(() -> AppRun.shows(results, "Vikram Shah"), 10));
        AppRun.tap(results, "Vikram Shah");
        ChatRun.awaitConversationWith(home, "Vikram Shah");
        // Starting a chat is expected to clear the search field.
        assertEquals("", search.getText().toString());
        // A new chat is recorded for both of them, once.
        assertEquals(1, threads(backend, "101", "102"));
        // The count is checked in both directions. A result of 2 for either order would mean the
        // thread had been stored twice.
        assertEquals(1, threads(backend, "102", "101"));
    }

    private static int threads(Backend backend, String userId, String receiverId) {
        int count = 0;
        // Scans every row of chat_threads and counts those whose user_id and rec_id both match.
        // The ids are compared as strings via getAsString, so ids stored as JSON numbers match
        // too.
        for (com.google.gson.JsonElement row : backend.data().getAsJsonArray("chat_threads")) {
            if (row.getAsJsonObject().get("user_id").getAsString().equals(userId)
                    && row.getAsJsonObject().get("rec_id").getAsString().equals(receiverId)) {
                count++;
            }
        }
        return count;
    }
}
