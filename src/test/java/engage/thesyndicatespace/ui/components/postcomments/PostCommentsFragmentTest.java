/*
 * Robolectric tests open the post detail screen from a feed row's comment area or from a
 * notification. They check what the screen shows and what likes, comments, replies and deletions
 * write to the Backend's JSON data. openDetail signs in as asha, taps the row with the given text
 * and waits for PostCommentsFragment to list comments. view finds the Like button by content
 * description, and heart reads which drawable resource that button was built from. like scans the
 * likes array for a topic and user pair. Each test begins with AppRun.freshInstall, so ids such as
 * topic 2, user 101 and new comment 5 come from that fresh data.
 */
package engage.thesyndicatespace.ui.components.postcomments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.board.BoardRun;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A post with its comments (the detail screen), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PostCommentsFragmentTest {

    /**
     * Feed texts used to find rows. A like from UMBRELLA's screen is stored under topic 5, and a
     * comment from HIRING's screen carries topic_id 2.
     */
    private static final String UMBRELLA = "Lost a black umbrella near the meeting rooms.";
    private static final String HIRING = "We are hiring Android engineers at Blue Pine Labs. Ping @meera for details.";

    @Test
    public void theCommentsIconShowsThePostWithItsCommentsAndReplies() throws Exception {
        AppRun.freshInstall();
        Activity home = openDetail(HIRING);

        List<String> texts = AppRun.texts(home);
        assertTrue(texts.contains("Vikram Shah"));
        // The date line is the post's creation day in MMM dd form. Here that day is five days
        // before today. java.sql.Date.valueOf turns the LocalDate into a Date that
        // SimpleDateFormat can format.
        assertTrue(texts.contains(new SimpleDateFormat("MMM dd").format(java.sql.Date.valueOf(LocalDate.now().minusDays(5)))));
        assertTrue(texts.contains("2 Likes"));
        assertTrue(texts.contains("3 Comments"));
        assertTrue(view(home, "Post image").isShown());
        // The filled heart means asha already likes this post.
        assertEquals(R.drawable.ic_favorite_black_24px, heart(home));
        // Three rows: Asha's comment, Vikram's reply to it, and Meera's comment. The reply row
        // carries no Reply button, so only the two top-level rows end with Reply.
        assertEquals(Arrays.asList("Asha Rao", "Sharing this with a friend.", "Reply", "Vikram Shah", "Thanks Asha!",
                "Meera Iyer", "Send the CVs to my mail.", "Reply"), AppRun.texts(comments(home)));
    }

    @Test
    public void aNotificationOpensThePostItNames() throws Exception {
        AppRun.freshInstall();
        Activity home = AppRun.signIn("asha", "asha@123");

        home.findViewById(R.id.notification_image_view).performClick();
        // Waits until all three of asha's notifications are laid out, so the scan below sees every
        // row.
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.notifications_recycler_view) != null
                && ((RecyclerView) home.findViewById(R.id.notifications_recycler_view)).getChildCount() == 3, 20));
        RecyclerView notifications = home.findViewById(R.id.notifications_recycler_view);
        // Rows are matched by text rather than position, so the click lands on the reply
        // notification, which names the hiring post.
        for (int i = 0; i < notifications.getChildCount(); i++) {
            if (AppRun.texts(notifications.getChildAt(i)).contains("Vikram replied to your comment")) {
                notifications.getChildAt(i).performClick();
            }
        }

        // Seeing the post text together with three comment rows shows the notification led to the
        // detail of that same post.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains(HIRING) && comments(home).getChildCount() == 3, 20));
    }

    @Test
    public void likingAndUnlikingThePost() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = openDetail(HIRING);

        // Asha already likes the post, so the first tap unlikes it. The count drops from 2 to 1,
        // the heart becomes the outline icon, and her likes row for topic 2 is removed.
        view(home, "Like").performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("1 Likes"), 20));
        assertEquals(R.drawable.ic_favorite_border_black_24px, heart(home));
        assertNull(like(backend, "2", "101"));

        // A second tap brings back the count, the filled heart and the stored row.
        view(home, "Like").performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("2 Likes"), 20));
        assertEquals(R.drawable.ic_favorite_black_24px, heart(home));
        assertTrue(like(backend, "2", "101") != null);
    }

    @Test
    public void aLikeBeforeThePostHasLoadedIsStored() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");
        // Without its users the server cannot load the post; the post has no comments to load.
        backend.data().remove("users");
        BoardRun.row(home, UMBRELLA).findViewById(R.id.comment_constraint_layout).performClick();
        // The feed has already loaded at this point. The detail screen opens in its no-comments
        // state, and the like is tapped from that state.
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof PostCommentsFragment
                && AppRun.texts(home).contains("No comments yet"), 20));

        // What fails in handling the answer would end the app on a device.
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava cannot deliver are collected in the list instead of going to the
        // default handler, so the test can assert that none occurred.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            view(home, "Like").performClick();
            assertTrue(AppRun.idleUntil(() -> heart(home) == R.drawable.ic_favorite_black_24px, 20));
        } finally {
            // Reset in finally, so the handler does not stay in place for later tests even when
            // the wait fails.
            RxJavaPlugins.reset();
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        // The like is still stored for topic 5, the umbrella post, and user 101.
        assertNotNull(like(backend, "5", "101"));
    }

    @Test
    public void commentingAddsTheCommentAndCountsIt() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = openDetail(HIRING);

        ((EditText) home.findViewById(R.id.comment_edit_text)).setText("Shared it on my team's channel.");
        home.findViewById(R.id.comment_send_image_view).performClick();

        // Asserts the comment list first, then the count line and the cleared input.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(comments(home)).contains("Shared it on my team's channel."), 20));
        assertTrue(AppRun.texts(home).contains("4 Comments"));
        assertEquals("", ((EditText) home.findViewById(R.id.comment_edit_text)).getText().toString());
        // The new comment gets id 5. Its parent_id of 0 marks a top-level comment, unlike a reply.
        JsonObject comment = backend.find("comments", "comment_id", "5");
        assertEquals("2", comment.get("topic_id").getAsString());
        assertEquals("101", comment.get("user_id").getAsString());
        assertEquals("0", comment.get("parent_id").getAsString());
    }

    @Test
    public void replyingToACommentPutsTheReplyUnderIt() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = openDetail(HIRING);

        // Row 2 is Meera's comment. Its Reply button makes the next sent comment a reply to it.
        AppRun.tap(comments(home).getChildAt(2), "Reply");
        ((EditText) home.findViewById(R.id.comment_edit_text)).setText("Mailed you just now.");
        home.findViewById(R.id.comment_send_image_view).performClick();

        assertTrue(AppRun.idleUntil(() -> comments(home).getChildCount() == 4, 20));
        // subList(5, 10) skips the five texts of Asha's comment and Vikram's reply. It shows the
        // new reply directly under Meera's comment, with no Reply button of its own.
        assertEquals(Arrays.asList("Meera Iyer", "Send the CVs to my mail.", "Reply", "Asha Rao", "Mailed you just now."),
                AppRun.texts(comments(home)).subList(5, 10));
        // 3 is the id of Meera's comment, the comment that was replied to.
        assertEquals("3", backend.find("comments", "comment_id", "5").get("parent_id").getAsString());
    }

    @Test
    public void deletingAnOwnComment() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = openDetail(HIRING);
        View own = comments(home).getChildAt(0);
        // The options icon shows only on the signed-in user's rows: Asha's row 0 has it, and
        // Meera's row 2 does not.
        assertEquals(View.VISIBLE, own.findViewById(R.id.comment_options_image_view).getVisibility());
        assertEquals(View.GONE, comments(home).getChildAt(2).findViewById(R.id.comment_options_image_view).getVisibility());

        own.findViewById(R.id.comment_options_image_view).performClick();
        BoardRun.choose("Delete");

        // Deleting comment 1 also removes its reply, comment 2. That leaves one row and 1
        // Comments.
        assertTrue(AppRun.idleUntil(() -> comments(home).getChildCount() == 1 && AppRun.texts(home).contains("1 Comments"), 20));
        assertEquals(Arrays.asList("Meera Iyer", "Send the CVs to my mail.", "Reply"), AppRun.texts(comments(home)));
        assertNull(backend.find("comments", "comment_id", "1"));
        assertNull(backend.find("comments", "comment_id", "2"));
    }

    @Test
    public void aPostWithoutCommentsSaysSo() throws Exception {
        AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");
        // This post has no comments, so it is opened directly instead of through openDetail, whose
        // wait needs at least one comment row.
        BoardRun.row(home, "Thanks everyone for a great community evening!").findViewById(R.id.comment_constraint_layout).performClick();

        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.no_comments_text_view) != null
                && home.findViewById(R.id.no_comments_text_view).isShown(), 20));
        assertTrue(AppRun.texts(home).contains("No comments yet"));
    }

    /** Signs in as asha and taps the comments icon of the post with this text. */
    private static Activity openDetail(String description) throws Exception {
        Activity home = BoardRun.signInToFeed("asha", "asha@123");
        BoardRun.row(home, description).findViewById(R.id.comment_constraint_layout).performClick();
        // The wait needs the fragment, a shown list with at least one row, and the post text.
        // Callers therefore never read an unfilled list.
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof PostCommentsFragment
                && comments(home).isShown() && comments(home).getChildCount() > 0
                && AppRun.texts(home).contains(description), 20));
        return home;
    }

    private static RecyclerView comments(Activity home) {
        return home.findViewById(R.id.comments_recycler_view);
    }

    /**
     * Searches the whole window by content description and returns the first match. get(0) throws
     * if nothing matches.
     */
    private static View view(Activity home, String description) {
        ArrayList<View> views = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(views, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return views.get(0);
    }

    private static int heart(Activity home) {
        // Robolectric's drawable shadow records the resource id the drawable was created from,
        // which tells the filled heart apart from the outline.
        return shadowOf(((ImageView) view(home, "Like")).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns the first likes row with this topic and user, comparing ids as strings, or null when
     * there is none.
     */
    private static JsonObject like(Backend backend, String topicId, String userId) {
        for (JsonElement row : backend.data().getAsJsonArray("likes")) {
            JsonObject like = row.getAsJsonObject();
            if (like.get("topic_id").getAsString().equals(topicId) && like.get("user_id").getAsString().equals(userId)) {
                return like;
            }
        }
        return null;
    }
}
