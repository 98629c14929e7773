/*
 * Robolectric tests for writing and editing posts. Each test resets the app, signs in through
 * BoardRun, opens the create screen with the feed's add button, then checks what the Backend
 * stored in its topics array. The assertions expect six topics after the reset and the id "7" for
 * the next post. The camera and gallery cases use Device to answer the image pickers. The mention
 * cases type letter by letter until a popup settles on one user. The editing case changes a stored
 * post's description before signing in, so the feed shows the changed text.
 */
package engage.thesyndicatespace.ui.components.createpost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListPopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.Device;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.api.usersearch.UserItem;
import engage.thesyndicatespace.ui.components.board.BoardRun;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Writing a new post and editing an own one, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatePostFragmentTest {

    @Test
    public void aNewPostIsStoredAndShowsOnTheFeedOnReturn() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = openCreatePost("asha", "asha@123");
        assertTrue(AppRun.texts(home).contains("Create A New Post"));
        assertTrue(AppRun.texts(home).contains("Asha Rao"));

        ((EditText) home.findViewById(R.id.description_edit_text)).setText("Welcome to our new members!");
        AppRun.tap(home.getWindow().getDecorView(), "Post");

        // Posting finishes asynchronously, so the backend is polled until a topic with id 7 exists
        // rather than read only once.
        assertTrue(AppRun.idleUntil(() -> backend.find("topics", "topic_id", "7") != null, 20));
        assertEquals("101", backend.find("topics", "topic_id", "7").get("user_id").getAsString());
        assertEquals("Welcome to our new members!", backend.find("topics", "topic_id", "7").get("description").getAsString());
        // A post without a picture still has an image property, set to an empty string, so get
        // returns a value here and not null.
        assertEquals("", backend.find("topics", "topic_id", "7").get("image").getAsString());
        // Returning from the form must show the feed again, with the new post as its first row.
        assertTrue(AppRun.idleUntil(() -> BoardRun.feed(home) != null && BoardRun.feed(home).isShown()
                && BoardRun.feed(home).getChildCount() > 0 && "Welcome to our new members!".equals(
                BoardRun.text(BoardRun.feed(home).getChildAt(0), R.id.post_description)), 20));
    }

    /**
     * Native graphics mode lets Robolectric draw real bitmaps, so the colored camera picture can
     * be cropped and previewed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoFromTheCameraIsCroppedPreviewedAndPosted() throws Exception {
        Backend backend = AppRun.freshInstall();
        // The camera permission is granted up front so that choosing the camera item does not stop
        // at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Device.installCamera();
        Activity home = openCreatePost("asha", "asha@123");

        // A camera that returns without having written the picture leaves the form as it was.
        home.findViewById(R.id.support_image_view).performClick();
        // Item 0 of the picker dialog starts the camera; item 1, used in the next test, opens the
        // gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(AppRun.idleUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null, 20));
        // The camera result comes back OK with no data and without the picture having been
        // written. The app must then show a toast and leave the form as it was.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals("unable to load the image", ShadowToast.getTextOfLatestToast());
        assertTrue(home.findViewById(R.id.description_edit_text).isShown());

        home.findViewById(R.id.support_image_view).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The camera writes the photo to the file that the app's provider shares as the output URI.
        assertEquals("engage.thesyndicatespace.provider", Device.takePicture(home, Color.rgb(200, 60, 40)).getAuthority());

        // Once the photo arrives the crop view shows; tapping Crop must then show the cropped
        // preview.
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.remove_image_layout).isShown(), 5));
        AppRun.tap(home.getWindow().getDecorView(), "Crop");
        assertTrue(home.findViewById(R.id.post_image).isShown());
        ((EditText) home.findViewById(R.id.description_edit_text)).setText("Our new terrace");
        AppRun.tap(home.getWindow().getDecorView(), "Post");

        assertTrue(AppRun.idleUntil(() -> backend.find("topics", "topic_id", "7") != null, 20));
        // The stored image must be a URL under the backend's uploads path, which shows the file
        // went up with the post.
        assertTrue(backend.find("topics", "topic_id", "7").get("image").getAsString().startsWith(backend.url() + "uploads/"));
    }

    @Test
    public void aPictureFromTheGalleryCanBeRemovedBeforePosting() throws Exception {
        Backend backend = AppRun.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity home = openCreatePost("asha", "asha@123");

        home.findViewById(R.id.support_image_view).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // This test never installs a camera; the gallery request is answered by Device with an
        // image of the given name and color.
        Device.pickFromGallery(home, "gallery.png", Color.rgb(40, 90, 200));
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.remove_image_layout).isShown(), 5));
        AppRun.tap(home.getWindow().getDecorView(), "Crop");
        assertTrue(home.findViewById(R.id.post_image).isShown());

        ArrayList<View> remove = new ArrayList<>();
        // The remove control is found by its content description; get(0) throws if no view carries
        // that description.
        home.getWindow().getDecorView().findViewsWithText(remove, "Remove image", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        remove.get(0).performClick();
        // Removing the picture hides the whole crop area, and the post is then stored with an
        // empty image, the same as a post without one.
        assertEquals(View.GONE, home.findViewById(R.id.image_crop_layout).getVisibility());
        ((EditText) home.findViewById(R.id.description_edit_text)).setText("Words only");
        AppRun.tap(home.getWindow().getDecorView(), "Post");

        assertTrue(AppRun.idleUntil(() -> backend.find("topics", "topic_id", "7") != null, 20));
        assertEquals("", backend.find("topics", "topic_id", "7").get("image").getAsString());
    }

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = openCreatePost("asha", "asha@123");

        AppRun.tap(home.getWindow().getDecorView(), "Post");

        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("post can not be empty"), 5));
        // Six is the number of topics present after the reset, so any stored topic would raise it.
        assertEquals(6, backend.data().getAsJsonArray("topics").size());
    }

    @Test
    public void typingAMentionOffersUsersAndTagsTheOneChosen() throws Exception {
        Backend backend = AppRun.freshInstall();
        Activity home = openCreatePost("asha", "asha@123");
        EditText description = home.findViewById(R.id.description_edit_text);

        // The word before the "@" must not stop the suggestions; "vik" has to narrow them to
        // exactly one user.
        ListPopupWindow suggestions = typeUntilOneUserIsOffered(description, "Hello @vik");
        assertEquals("vikram", ((UserItem) suggestions.getListView().getAdapter().getItem(0)).getUserName());
        // Choosing the suggestion replaces the partial "@vik" with the full user name.
        suggestions.performItemClick(0);
        assertEquals("Hello @vikram", description.getText().toString());
        AppRun.tap(home.getWindow().getDecorView(), "Post");

        assertTrue(AppRun.idleUntil(() -> backend.find("topics", "topic_id", "7") != null, 20));
        JsonObject post = backend.find("topics", "topic_id", "7");
        assertEquals("Hello @vikram", post.get("description").getAsString());
        // The tags field holds a JSON array written as a string, so it is parsed a second time
        // before tagName is read.
        JsonArray tags = com.google.gson.JsonParser.parseString(post.get("tags").getAsString()).getAsJsonArray();
        assertEquals("vikram", tags.get(0).getAsJsonObject().get("tagName").getAsString());
    }

    @Test
    public void aMentionAsTheFirstWordOffersUsersToo() throws Exception {
        AppRun.freshInstall();
        Activity home = openCreatePost("asha", "asha@123");
        EditText description = home.findViewById(R.id.description_edit_text);

        // The same suggestion list must appear and complete when the mention is at the very start
        // of the text, with no word before the "@".
        typeUntilOneUserIsOffered(description, "@vik").performItemClick(0);
        assertEquals("@vikram", description.getText().toString());
    }

    @Test
    public void editingAnOwnPostKeepsItsImage() throws Exception {
        Backend backend = AppRun.freshInstall();
        // Post 2 is changed in the Backend's data before sign-in, so the feed loads the changed
        // description and not the original.
        JsonObject post = backend.find("topics", "topic_id", "2");
        String image = post.get("image").getAsString();
        // Stored escaped, as the app sends it: quotes and a dash, with a mention.
        post.addProperty("description", "We are hiring \\\"Android\\\" engineers \\u2014 ask @meera");
        String shown = "We are hiring \"Android\" engineers \u2014 ask @meera";
        Activity home = BoardRun.signInToFeed("vikram", "vikram@123");

        // On the author's own row, the view with this id opens a popup menu; choose then taps its
        // "Edit post" item.
        BoardRun.row(home, shown).findViewById(R.id.delete_post_image_view).performClick();
        BoardRun.choose("Edit post");
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.description_edit_text) != null
                && home.findViewById(R.id.description_edit_text).isShown(), 20));
        EditText description = home.findViewById(R.id.description_edit_text);
        // The edit form must be filled with the unescaped text and must show the post's existing
        // picture.
        assertEquals(shown, description.getText().toString());
        assertTrue(home.findViewById(R.id.post_image).isShown());

        description.append(" today");
        AppRun.tap(home.getWindow().getDecorView(), "Post");

        // The appended word must be stored with the rest escaped again, in the same form it was
        // read in, and the image URL must be unchanged.
        assertTrue(AppRun.idleUntil(() -> backend.find("topics", "topic_id", "2").get("description").getAsString()
                .equals("We are hiring \\\"Android\\\" engineers \\u2014 ask @meera today"), 20));
        assertEquals(image, backend.find("topics", "topic_id", "2").get("image").getAsString());
    }

    /** Types the text a letter at a time, as a user does, and waits until the mention list offers one user. */
    private static ListPopupWindow typeUntilOneUserIsOffered(EditText description, String text) throws Exception {
        // Each append is a separate edit, as when a user types, rather than a single setText of
        // the whole string.
        for (char letter : text.toCharArray()) {
            description.append(String.valueOf(letter));
        }
        // Waits until the latest popup is showing and lists exactly one entry.
        assertTrue(AppRun.idleUntil(() -> ShadowListPopupWindow.getLatestListPopupWindow() != null
                && ShadowListPopupWindow.getLatestListPopupWindow().isShowing()
                && ShadowListPopupWindow.getLatestListPopupWindow().getListView().getAdapter().getCount() == 1, 20));
        return ShadowListPopupWindow.getLatestListPopupWindow();
    }

    /** Signs in and taps the feed's + button. */
    private static Activity openCreatePost(String userName, String password) throws Exception {
        Activity home = BoardRun.signInToFeed(userName, password);
        ArrayList<View> add = new ArrayList<>();
        // The add button is found by its content description. The wait that follows confirms the
        // current screen is a CreatePostFragment before any test types into it.
        home.getWindow().getDecorView().findViewsWithText(add, "Create post", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        add.get(0).performClick();
        assertTrue(AppRun.idleUntil(() -> HomeRun.screen(home) instanceof CreatePostFragment, 10));
        return home;
    }
}
