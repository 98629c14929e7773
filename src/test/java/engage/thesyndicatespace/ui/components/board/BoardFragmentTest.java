/*
 * Exercises the board feed end to end: paging, pull to refresh, the reload after returning from
 * comments, the empty board, likes, deleting, reporting, sharing and opening profiles from search,
 * the author's name and a mention. Each test installs fresh backend data and signs in; rows are
 * found by their post's description text. Where a UI action should change the backend, the test
 * reads the backend's JSON collections afterwards, and the helpers at the end read the like icon's
 * drawable and look up a like record.
 */
package engage.thesyndicatespace.ui.components.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.Device;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.postcomments.PostCommentsFragment;
import engage.thesyndicatespace.ui.components.postprofile.PostUserProfileFragment;
import engage.thesyndicatespace.ui.components.screens.profile.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;

/**
 * The board's feed (the stream tab), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardFragmentTest {

    /**
     * NEWEST heads the first page, HIRING is its last row, and OLDEST comes only with the second
     * page.
     */
    private static final String NEWEST = "Thanks everyone for a great community evening!";
    private static final String HIRING = "We are hiring Android engineers at Blue Pine Labs. Ping @meera for details.";
    private static final String OLDEST = "Coffee catch-up at the Indiranagar lounge this Friday. Who is in?";

    @Test
    public void feedShowsThePostsAndTheNextPageAtTheEnd() throws Exception {
        AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");

        assertEquals(View.GONE, home.findViewById(R.id.stream_shimmer_view).getVisibility());
        RecyclerView feed = BoardRun.feed(home);
        // The first page holds 5 posts.
        assertEquals(5, feed.getAdapter().getItemCount());
        View newest = BoardRun.row(home, NEWEST);
        assertEquals("Meera Iyer", BoardRun.text(newest, R.id.post_posted_user_name));
        // The newest post was created yesterday and its date is shown as "MMM dd", formatted here
        // with the default locale like the expected value.
        assertEquals(new SimpleDateFormat("MMM dd").format(java.sql.Date.valueOf(LocalDate.now().minusDays(1))),
                BoardRun.text(newest, R.id.post_posted_date));
        assertTrue(AppRun.texts(newest).contains("0 Likes"));
        View hiring = BoardRun.row(home, HIRING);
        assertTrue(AppRun.texts(hiring).contains("2 Likes"));
        assertTrue(AppRun.texts(hiring).contains("3 Comments"));
        // The filled heart means the signed-in user has already liked the hiring post.
        assertEquals(R.drawable.ic_favorite_black_24px, heart(hiring));
        assertEquals(View.VISIBLE, hiring.findViewById(R.id.posted_image).getVisibility());

        // The hiring post is the page's last: reaching it asks for the next page.
        assertTrue(AppRun.idleUntil(() -> feed.getAdapter().getItemCount() == 6, 20));
        assertEquals("Asha Rao", BoardRun.text(BoardRun.row(home, OLDEST), R.id.post_posted_user_name));
    }

    @Test
    public void pullingTheFeedDownShowsNewPosts() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");
        // Copies topic 6 as a new topic 7 with new text, created just after midnight today, so it
        // is expected at the top of the refreshed feed.
        JsonObject post = backend.find("topics", "topic_id", "6").deepCopy();
        post.addProperty("topic_id", "7");
        post.addProperty("description", "Fresh from the oven");
        post.addProperty("created_at", LocalDate.now() + " 00:00:01");
        backend.data().getAsJsonArray("topics").add(post);

        HomeRun.pullToRefresh(home.findViewById(R.id.swipeContainer));
        // The shimmer shows while the refresh is loading.
        assertEquals(View.VISIBLE, home.findViewById(R.id.stream_shimmer_view).getVisibility());

        RecyclerView feed = BoardRun.feed(home);
        // The count stays at 5 because the refresh reloads the first page instead of adding to the
        // list, now with the new post first.
        assertTrue(AppRun.idleUntil(() -> feed.getAdapter().getItemCount() == 5 && feed.getChildCount() > 0
                && "Fresh from the oven".equals(BoardRun.text(feed.getChildAt(0), R.id.post_description)), 20));
        assertEquals(View.GONE, home.findViewById(R.id.stream_shimmer_view).getVisibility());
    }

    @Test
    public void backFromTheCommentsOfAPostFarDownTheFeedReloadsIt() throws Exception {
        AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");
        // Bringing the hiring row up makes the feed load its second page, so the comments are
        // opened from a feed longer than one page.
        BoardRun.row(home, HIRING);
        assertTrue(AppRun.idleUntil(() -> BoardRun.feed(home).getAdapter().getItemCount() == 6, 20));
        BoardRun.row(home, HIRING).findViewById(R.id.comment_constraint_layout).performClick();
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof PostCommentsFragment, 20));

        home.onBackPressed();
        RecyclerView feed = BoardRun.feed(home);
        // After back the feed starts again from the top, with the newest post as the first row.
        assertTrue(AppRun.idleUntil(() -> feed.isShown() && feed.getChildCount() > 0
                && NEWEST.equals(BoardRun.text(feed.getChildAt(0), R.id.post_description)), 20));
        assertEquals(View.GONE, home.findViewById(R.id.stream_shimmer_view).getVisibility());
    }

    @Test
    public void anEmptyBoardSaysThereIsNoFeed() throws Exception {
        Backend backend = AppRun.freshInstall();
        // Replacing topics with an empty array leaves the board with no posts at all.
        backend.data().add("topics", new JsonArray());
        Activity home = AppRun.signIn("asha", "asha@123");

        // The null check is needed because the view may not exist until the board screen has been
        // inflated.
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.no_feed_text_view) != null
                && home.findViewById(R.id.no_feed_text_view).getVisibility() == View.VISIBLE, 20));
        assertTrue(AppRun.texts(home).contains("No posts yet"));
    }

    @Test
    public void likingAndUnlikingAPost() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");

        BoardRun.row(home, NEWEST).findViewById(R.id.like_constraint_layout).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(BoardRun.row(home, NEWEST)).contains("1 Likes"), 20));
        assertEquals(R.drawable.ic_favorite_black_24px, heart(BoardRun.row(home, NEWEST)));
        // The tap must also create the backend like record for topic 6 and user 101.
        assertNotNull(like(backend, "6", "101"));

        BoardRun.row(home, NEWEST).findViewById(R.id.like_constraint_layout).performClick();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(BoardRun.row(home, NEWEST)).contains("0 Likes"), 20));
        assertEquals(R.drawable.ic_favorite_border_black_24px, heart(BoardRun.row(home, NEWEST)));
        // The second tap removes that record again, not only the count shown.
        assertNull(like(backend, "6", "101"));
    }

    @Test
    public void deletingAnOwnPostTakesItOffTheFeed() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");
        // The signed-in user's own post, stored as topic 4, which the backend check below expects
        // to be gone.
        String own = "Looking for feedback on our new app prototype.";

        BoardRun.row(home, own).findViewById(R.id.delete_post_image_view).performClick();
        BoardRun.choose("Delete post");

        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("post deleted"), 20));
        assertNull(BoardRun.findRow(home, own));
        // The post must be deleted in the backend, not only taken off the list.
        assertNull(backend.find("topics", "topic_id", "4"));
    }

    @Test
    public void reportingAnotherUsersPostAsSpam() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");

        // On another user's post the same icon opens the report options instead of delete.
        BoardRun.row(home, NEWEST).findViewById(R.id.delete_post_image_view).performClick();
        BoardRun.choose("It's spam");

        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("Thank you, the post has been reported as Spam"), 20));
        JsonObject report = backend.find("topic_reports", "topic_id", "6");
        assertEquals("101", report.get("user_id").getAsString());
        // The report carries the reporter's user id and location id along with the type.
        assertEquals("1", report.get("location_id").getAsString());
        assertEquals("Spam", report.get("report_type").getAsString());
    }

    @Test
    public void sharingAPostWithItsImageToFacebook() throws Exception {
        AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");
        // With Facebook's package installed, the share goes to it instead of showing a
        // not-installed message.
        Device.installApp("com.facebook.katana");

        BoardRun.row(home, HIRING).findViewById(R.id.share_constraint_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.fb_share_image_view).performClick();

        final Intent[] sent = new Intent[1];
        // The share intent may start only after some background work, so the test waits for it.
        assertTrue(AppRun.idleUntil(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 20));
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.facebook.katana", sent[0].getPackage());
        assertEquals("image/*", sent[0].getType());
        assertEquals(HIRING, sent[0].getStringExtra(Intent.EXTRA_TEXT));
        // The post's image is attached as the stream, matching the image type above.
        assertNotNull(sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void sharingToAnAppThatIsMissingOrWithoutAnImage() throws Exception {
        AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");

        BoardRun.row(home, NEWEST).findViewById(R.id.share_constraint_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.twitter_share_image_view).performClick();
        // Twitter is not installed, so a toast appears and no intent is expected.
        assertEquals(home.getString(R.string.error_twitter_install), ShadowToast.getTextOfLatestToast());

        Device.installApp("com.linkedin.android");
        // The share dialog is still the latest one, so the LinkedIn option is tapped in it; the
        // newest post has no image, so plain text is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.linked_in_share_image_view).performClick();
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.linkedin.android", sent.getPackage());
        assertEquals("text/plain", sent.getType());
        assertEquals(NEWEST, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchingAUserOpensTheirProfile() throws Exception {
        AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");

        ((EditText) home.findViewById(R.id.search_user_edit_text)).setText("vik");
        RecyclerView users = home.findViewById(R.id.users_search_recycler_view);
        // "vik" must match exactly one user.
        assertTrue(AppRun.idleUntil(() -> users.getVisibility() == View.VISIBLE && users.getChildCount() == 1, 20));
        assertTrue(AppRun.texts(users).contains("Vikram Shah"));
        users.getChildAt(0).findViewById(R.id.users_search_layout).performClick();

        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("Blue Pine Labs"), 20));
        // The profile screen is opened with the chosen user's name as its argument.
        assertEquals("vikram", HomeRun.screen(home).getArguments().getString("post_user_name"));
    }

    @Test
    public void searchingOneselfOpensTheOwnProfile() throws Exception {
        AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");

        ((EditText) home.findViewById(R.id.search_user_edit_text)).setText("asha");
        RecyclerView users = home.findViewById(R.id.users_search_recycler_view);
        assertTrue(AppRun.idleUntil(() -> users.getVisibility() == View.VISIBLE && users.getChildCount() == 1, 20));
        users.getChildAt(0).findViewById(R.id.users_search_layout).performClick();

        // Choosing oneself opens the own profile screen rather than another user's.
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof ProfileFragment, 20));
    }

    @Test
    public void theAuthorAndAMentionOpenTheirProfiles() throws Exception {
        AppRun.freshInstall();
        Activity home = BoardRun.signInToFeed("asha", "asha@123");

        BoardRun.row(home, HIRING).findViewById(R.id.post_posted_user_name).performClick();
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof PostUserProfileFragment, 20));
        assertEquals("vikram", HomeRun.screen(home).getArguments().getString("post_user_name"));

        home.onBackPressed();
        assertTrue(AppRun.idleUntil(() -> BoardRun.feed(home) != null && BoardRun.feed(home).isShown(), 20));
        TextView description = BoardRun.row(home, HIRING).findViewById(R.id.post_description);
        ((Spanned) description.getText()).getSpans(0, description.length(), ClickableSpan.class)[0].onClick(description);
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("Marketing Lead"), 20));
        assertEquals("meera", HomeRun.screen(home).getArguments().getString("post_user_name"));
    }

    private static int heart(View row) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so it can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) row.findViewById(R.id.post_like_image_view)).getDrawable()).getCreatedFromResId();
    }

    private static JsonObject like(Backend backend, String topicId, String userId) {
        // Scans all likes in order and returns the first record matching both ids, or null if
        // there is none.
        for (int i = 0; i < backend.data().getAsJsonArray("likes").size(); i++) {
            JsonObject like = backend.data().getAsJsonArray("likes").get(i).getAsJsonObject();
            if (like.get("topic_id").getAsString().equals(topicId) && like.get("user_id").getAsString().equals(userId)) {
                return like;
            }
        }
        return null;
    }
}
