package engage.thesyndicatespace.ui.components.submitticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.help.TicketCategoriesFragment;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.tickets.TicketsRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The new-ticket form: reached from Help, with a photo from the camera or the gallery, stored by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SubmitTicketFragmentTest {

    private Backend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = AppRun.freshInstall();
        // Shared storage as on a phone: mounted, with its public folders inside it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        forgetStorageRoots();
        home = TicketsRun.home("asha", "asha@123");
    }

    @Test
    public void subCategoryFormSendsTheTicketWithACameraPhotoAndGoesBack() throws Exception {
        openHelp();
        TicketsRun.tapRow(home.findViewById(R.id.expandableL_list_view), "Wi-Fi");
        AppRun.idleUntil(() -> AppRun.texts(home).contains("Slow connection"), 5);
        TicketsRun.tapRow(home.findViewById(R.id.expandableL_list_view), "Slow connection");
        TicketsRun.await(home, SubmitTicketFragment.class);
        assertTrue(AppRun.texts(home).containsAll(List.of("Submit ticket", "Slow connection")));
        describe("The printer on floor 2 is offline.");

        TicketsRun.tap(home, R.id.attachment_icon_image_view);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        installCamera();
        choose("Take photo");
        final ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
        assertTrue(AppRun.idleUntil(() -> (camera[0] = shadowOf(home).getNextStartedActivityForResult()) != null, 5));
        Uri output = camera[0].intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera saves the shot where the URI points: provider_paths' external_files is the shared storage.
        File shotFile = new File(Environment.getExternalStorageDirectory(), output.getPath().substring("/external_files/".length()));
        picture(shotFile);
        shadowOf(home).receiveResult(camera[0].intent, Activity.RESULT_OK, null);
        AppRun.idleUntil(() -> home.findViewById(R.id.issue_image_details).isShown(), 5);
        String shot = ((TextView) home.findViewById(R.id.issue_image_title)).getText().toString();
        assertTrue(shot, shot.startsWith("ENGIMG_TICKET_"));

        AppRun.tap(home.getWindow().getDecorView(), "Submit");
        assertTrue(AppRun.idleUntil(() -> "Ticket Success".equals(ShadowToast.getTextOfLatestToast()), 20));
        TicketsRun.await(home, TicketCategoriesFragment.class);
        JsonObject ticket = backend.find("tickets", "ticket_description", "The printer on floor 2 is offline.");
        assertEquals("101", ticket.get("user_id").getAsString());
        assertEquals("1", ticket.get("location_id").getAsString());
        assertEquals("1", ticket.get("category_id").getAsString());
        assertEquals("11", ticket.get("subcategory_id").getAsString());
        assertTrue(ticket.get("ticket_status").getAsBoolean());
        assertTrue(ticket.get("ticket_image").getAsString().startsWith(backend.url() + "uploads/"));
    }

    @Test
    public void galleryPhotoShowsAndRemovedOrCancelledPhotosAreNotSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        openHelp();
        TicketsRun.tapRow(home.findViewById(R.id.expandableL_list_view), "Facilities");
        AppRun.idleUntil(() -> AppRun.texts(home).contains("Cleaning"), 5);
        TicketsRun.tapRow(home.findViewById(R.id.expandableL_list_view), "Cleaning");
        TicketsRun.await(home, SubmitTicketFragment.class);
        describe("The kitchen sink is blocked.");

        TicketsRun.tap(home, R.id.attachment_icon_image_view);
        choose("Choose from library");
        ShadowActivity.IntentForResult gallery = shadowOf(home).getNextStartedActivityForResult();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sink.png");
        picture(file);
        shadowOf(home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Gallery.holding(file.getPath())));
        assertTrue(AppRun.texts(home).contains("sink.png"));

        TicketsRun.tap(home, R.id.attachment_remove_image_view);
        assertFalse(home.findViewById(R.id.issue_image_details).isShown());
        // A shot the user cancels in the camera leaves nothing to send either.
        installCamera();
        TicketsRun.tap(home, R.id.attachment_icon_image_view);
        choose("Take photo");
        ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        AppRun.tap(home.getWindow().getDecorView(), "Submit");
        assertTrue(AppRun.idleUntil(() -> "Ticket Success".equals(ShadowToast.getTextOfLatestToast()), 20));
        JsonObject ticket = backend.find("tickets", "ticket_description", "The kitchen sink is blocked.");
        assertEquals("22", ticket.get("subcategory_id").getAsString());
        assertEquals("", ticket.get("ticket_image").getAsString());
    }

    @Test
    public void categoryWithoutSubCategoriesSendsItsOwnIdAfterAnEmptyDescriptionIsRefused() throws Exception {
        openHelp();
        TicketsRun.tapRow(home.findViewById(R.id.expandableL_list_view), "Other");
        TicketsRun.await(home, SubmitTicketFragment.class);
        assertTrue(AppRun.texts(home).contains("Other"));
        int before = backend.data().getAsJsonArray("tickets").size();

        AppRun.tap(home.getWindow().getDecorView(), "Submit");
        assertTrue(AppRun.idleUntil(() -> "Please describe the issue".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals(before, backend.data().getAsJsonArray("tickets").size());
        assertTrue(TicketsRun.shown(home) instanceof SubmitTicketFragment);

        describe("Please add a bike rack.");
        AppRun.tap(home.getWindow().getDecorView(), "Submit");
        assertTrue(AppRun.idleUntil(() -> "Ticket Success".equals(ShadowToast.getTextOfLatestToast()), 20));
        JsonObject ticket = backend.find("tickets", "ticket_description", "Please add a bike rack.");
        assertEquals("4", ticket.get("category_id").getAsString());
        assertEquals("4", ticket.get("subcategory_id").getAsString());
    }

    private void openHelp() throws Exception {
        TicketsRun.tap(home, R.id.support_image_view);
        TicketsRun.await(home, TicketCategoriesFragment.class);
        AppRun.idleUntil(() -> AppRun.texts(home).contains("Other"), 20);
    }

    private void describe(String text) {
        ((EditText) home.findViewById(R.id.issue_description_edit_text)).setText(text);
    }

    /** Taps an option of the add-photo dialog. */
    private void choose(String option) throws Exception {
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5);
        TicketsRun.tapRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), option);
        AppRun.idleUntil(() -> true, 1);
    }

    /** A camera app on the device, which answers the app's capture intent. */
    private void installCamera() {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /**
     * FileProvider keeps the storage roots it first read for the life of the process, but each test
     * here is a new device with its own storage folder: the roots of the test before are dropped.
     */
    private static void forgetStorageRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** A photo of 320 x 240 pixels, saved as a PNG file. */
    private static void picture(File file) throws IOException {
        BufferedImage photo = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = photo.createGraphics();
        canvas.setColor(new Color(0x3F8FD2));
        canvas.fillRect(0, 0, 320, 240);
        canvas.dispose();
        ImageIO.write(photo, "png", file);
    }
}
