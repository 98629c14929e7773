/*
 * Walks the Help flow from the home toolbar to the new-ticket form and checks the ticket row the
 * backend stores: the user, the location, the category and sub-category ids and the attached
 * photo. Each test signs in afresh; openHelp waits for the category list, a tap on a category or
 * sub-category moves to SubmitTicketFragment, and a successful submit returns to
 * TicketCategoriesFragment. Photos come from Device, a camera shot or a gallery pick, and the
 * add-photo dialog is driven through choose. A refused submit is checked by comparing the tickets
 * table's size before and after, while a cancelled shot is checked through the empty image field
 * of the ticket it still sends.
 */
package engage.thesyndicatespace.ui.components.submitticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.Device;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.tickets.TicketsRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The new-ticket form: reached from Help, with a photo from the camera or the gallery, stored by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitTicketFragmentTest {

    /** The colour of the photos that the camera takes and the gallery holds. */
    private static final int PHOTO = 0xFF3F8FD2;

    /**
     * Replaced in setUp before every test and read back to find the stored tickets.
     */
    private Backend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.freshInstall();
        // Every test starts signed in on the home screen.
        home = HomeRun.signIn("asha", "asha@123");
    }

    @Test
    public void subCategoryFormSendsTheTicketWithACameraPhotoAndGoesBack() throws Exception {
        openHelp();
        // Tapping a category expands it; its sub-categories appear only after that.
        AppRun.tap(home.findViewById(R.id.expandableL_list_view), "Wi-Fi");
        AppRun.idleUntil(() -> AppRun.texts(home).contains("Slow connection"), 5);
        AppRun.tap(home.findViewById(R.id.expandableL_list_view), "Slow connection");
        // The form opens asynchronously, so the test waits for the fragment before it reads the
        // form's texts.
        TicketsRun.await(home, SubmitTicketFragment.class);
        assertTrue(AppRun.texts(home).containsAll(List.of("Submit ticket", "Slow connection")));
        describe("The printer on floor 2 is offline.");

        home.findViewById(R.id.attachment_icon_image_view).performClick();
        // The attachment icon asks for the camera permission before it offers photo options.
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // Granted in the application shadow as well, so later permission checks pass and not only
        // this result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The shadow records the request but does not answer it, so the result is fed back by
        // hand.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The camera is installed only now, before Take photo is chosen.
        Device.installCamera();
        choose("Take photo");
        Device.takePicture(home, PHOTO);
        AppRun.idleUntil(() -> home.findViewById(R.id.issue_image_details).isShown(), 5);
        // The attachment's title is the photo's file name, which must start with the ticket image
        // prefix.
        String shot = ((TextView) home.findViewById(R.id.issue_image_title)).getText().toString();
        assertTrue(shot, shot.startsWith("ENGIMG_TICKET_"));

        AppRun.tap(home.getWindow().getDecorView(), "Submit");
        assertTrue(AppRun.idleUntil(() -> "Ticket Success".equals(ShadowToast.getTextOfLatestToast()), 20));
        TicketsRun.await(home, TicketCategoriesFragment.class);
        JsonObject ticket = backend.find("tickets", "ticket_description", "The printer on floor 2 is offline.");
        // The ticket carries the signed-in user, the user's location and the ids of Wi-Fi and its
        // sub-category.
        assertEquals("101", ticket.get("user_id").getAsString());
        assertEquals("1", ticket.get("location_id").getAsString());
        assertEquals("1", ticket.get("category_id").getAsString());
        assertEquals("11", ticket.get("subcategory_id").getAsString());
        assertTrue(ticket.get("ticket_status").getAsBoolean());
        // The photo is uploaded, and the stored link points into the backend's uploads path.
        assertTrue(ticket.get("ticket_image").getAsString().startsWith(backend.url() + "uploads/"));
    }

    @Test
    public void galleryPhotoShowsAndUnreadableRemovedOrCancelledPhotosAreNotSent() throws Exception {
        // With the camera granted up front, the attachment icon goes straight to the add-photo
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openHelp();
        AppRun.tap(home.findViewById(R.id.expandableL_list_view), "Facilities");
        AppRun.idleUntil(() -> AppRun.texts(home).contains("Cleaning"), 5);
        AppRun.tap(home.findViewById(R.id.expandableL_list_view), "Cleaning");
        TicketsRun.await(home, SubmitTicketFragment.class);
        describe("The kitchen sink is blocked.");

        home.findViewById(R.id.attachment_icon_image_view).performClick();
        choose("Choose from library");
        // The picked photo is placed in the cache directory under sink.png, and its name shows as
        // the attachment.
        Device.pickFromGallery(home, "sink.png", PHOTO);
        assertTrue(AppRun.texts(home).contains("sink.png"));
        // A photo that can no longer be read is reported, and nothing is sent.
        int before = backend.data().getAsJsonArray("tickets").size();
        // The delete must succeed, which also shows that the picked file was there.
        assertTrue(new File(home.getCacheDir(), "sink.png").delete());
        AppRun.tap(home.getWindow().getDecorView(), "Submit");
        // A snackbar reports the unreadable photo; its text is not checked.
        assertTrue(AppRun.idleUntil(() -> home.findViewById(android.support.design.R.id.snackbar_text) != null, 10));
        assertEquals(before, backend.data().getAsJsonArray("tickets").size());

        // Removing the attachment hides its details, so nothing is left to upload.
        home.findViewById(R.id.attachment_remove_image_view).performClick();
        assertFalse(home.findViewById(R.id.issue_image_details).isShown());
        // A shot the user cancels in the camera leaves nothing to send either.
        Device.installCamera();
        home.findViewById(R.id.attachment_icon_image_view).performClick();
        choose("Take photo");
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        // The camera returns RESULT_CANCELED with no data, as when the user backs out of the shot.
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        AppRun.tap(home.getWindow().getDecorView(), "Submit");
        assertTrue(AppRun.idleUntil(() -> "Ticket Success".equals(ShadowToast.getTextOfLatestToast()), 20));
        JsonObject ticket = backend.find("tickets", "ticket_description", "The kitchen sink is blocked.");
        assertEquals("22", ticket.get("subcategory_id").getAsString());
        // Neither the removed nor the cancelled photo is sent: the image field is stored empty.
        assertEquals("", ticket.get("ticket_image").getAsString());
    }

    @Test
    public void categoryWithoutSubCategoriesSendsItsOwnIdAfterAnEmptyDescriptionIsRefused() throws Exception {
        openHelp();
        // Other has no sub-categories, so a single tap opens the form.
        AppRun.tap(home.findViewById(R.id.expandableL_list_view), "Other");
        TicketsRun.await(home, SubmitTicketFragment.class);
        assertTrue(AppRun.texts(home).contains("Other"));
        int before = backend.data().getAsJsonArray("tickets").size();

        AppRun.tap(home.getWindow().getDecorView(), "Submit");
        // An empty description is refused with a toast before anything is sent.
        assertTrue(AppRun.idleUntil(() -> "Please describe the issue".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals(before, backend.data().getAsJsonArray("tickets").size());
        // The refusal leaves the form open, so the same form can be submitted again.
        assertTrue(HomeRun.screen(home) instanceof SubmitTicketFragment);

        describe("Please add a bike rack.");
        AppRun.tap(home.getWindow().getDecorView(), "Submit");
        assertTrue(AppRun.idleUntil(() -> "Ticket Success".equals(ShadowToast.getTextOfLatestToast()), 20));
        JsonObject ticket = backend.find("tickets", "ticket_description", "Please add a bike rack.");
        assertEquals("4", ticket.get("category_id").getAsString());
        // With no sub-category, the category's own id is sent in both fields.
        assertEquals("4", ticket.get("subcategory_id").getAsString());
    }

    private void openHelp() throws Exception {
        // The help screen opens from the toolbar's support icon.
        HomeRun.tapToolbar(home, R.id.support_image_view);
        TicketsRun.await(home, TicketCategoriesFragment.class);
        // Other is waited for, as the category list loads asynchronously.
        AppRun.idleUntil(() -> AppRun.texts(home).contains("Other"), 20);
    }

    /**
     * Fills the description field directly, without typing.
     */
    private void describe(String text) {
        ((EditText) home.findViewById(R.id.issue_description_edit_text)).setText(text);
    }

    /** Taps an option of the add-photo dialog. */
    private void choose(String option) throws Exception {
        // Waits for the add-photo dialog to be an AppCompat AlertDialog and to be showing, with a
        // limit of 5.
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5);
        // The options are rows of the dialog's list view, tapped by their text.
        AppRun.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), option);
        AppRun.idleUntil(() -> true, 1);
    }
}
