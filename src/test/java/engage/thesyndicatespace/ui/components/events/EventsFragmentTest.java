/*
 * Drives the events tab against the shared Backend's JSON data after a fresh sign-in. Tests change
 * that data directly, before the tab loads or between steps, to produce empty, failing and odd
 * cases. Rows are reached through HomeRun and awaited on the RecyclerView. After a tap, attendees
 * reads the stored attendance back so the UI change can be checked against what was saved.
 */
package engage.thesyndicatespace.ui.components.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The events tab, against the backend stand-in: the list and attending (the source link: WebViewActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventsFragmentTest {

    /**
     * drawFrames switches on real draw traversals for the whole process. Resetting after every
     * test keeps that setting out of later tests.
     */
    @After
    public void stopDrawingFrames() {
        HomeRun.stopDrawingFrames();
    }

    @Test
    public void listsTheEventsWithDateDaysToGoAttendeesAndButton() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        RecyclerView list = openEvents(home);

        View breakfast = HomeRun.row(list, 0);
        // dateLine(3, ...) expects the first event three days from today, with its time range
        // appended.
        assertEquals(dateLine(3, "08:30 AM - 10:00 AM"), text(breakfast, R.id.event_date_text_view));
        // The days-to-go figure matches the three days used for the date line just above.
        assertEquals("3", text(breakfast, R.id.event_duration_text_view));
        assertEquals("+1", text(breakfast, R.id.attendees_overflow_text_view));
        assertEquals("Attend", text(breakfast, R.id.attend_button));
        // Vikram, Meera and Ravi show; Nisha, the fourth, is the "+1".
        assertTrue(AppRun.idleUntil(() -> colour(breakfast, R.id.attendee_three_image_view) == Color.parseColor("#2E7D32"), 10));
        assertEquals(Color.parseColor("#3F51B5"), colour(breakfast, R.id.attendee_one_image_view));

        View critique = HomeRun.row(list, 1);
        assertEquals("Not attending", text(critique, R.id.attend_button));
        // The second event shows its second picture but neither a third nor an overflow count.
        assertEquals(View.VISIBLE, critique.findViewById(R.id.attendee_two_image_view).getVisibility());
        assertEquals(View.GONE, critique.findViewById(R.id.attendee_three_image_view).getVisibility());
        assertEquals(View.GONE, critique.findViewById(R.id.attendees_overflow_text_view).getVisibility());

        View openMic = HomeRun.row(list, 2);
        assertEquals("Attend", text(openMic, R.id.attend_button));
        // The third event has no attendee pictures. Its source link is INVISIBLE rather than GONE,
        // so it keeps its space in the row.
        assertEquals(View.GONE, openMic.findViewById(R.id.attendee_one_image_view).getVisibility());
        assertEquals(View.INVISIBLE, openMic.findViewById(R.id.source_link).getVisibility());
    }

    @Test
    public void noEventsShowTheEmptyTextAndPullingRefreshesTheList() throws Exception {
        // Pull to refresh needs drawn frames for the spinner's animation to run.
        HomeRun.drawFrames();
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        Backend backend = Backend.shared();
        // A deep copy of the events is kept so they can be put back for the refresh. Only the
        // shared array is then swapped for an empty one.
        JsonArray events = backend.data().getAsJsonArray("events").deepCopy();
        // The empty array is set before the tab opens, so the first load sees no events.
        backend.data().add("events", new JsonArray());
        HomeRun.selectTab(home, R.id.action_events);
        TextView empty = home.findViewById(R.id.no_feed_text_view);
        assertTrue(AppRun.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10));
        assertEquals("No events yet", empty.getText().toString());

        // Restoring the events before the pull lets the refresh load all three again. The empty
        // text must then hide.
        backend.data().add("events", events);
        HomeRun.pullToRefresh(home.findViewById(R.id.swipeContainer));
        RecyclerView list = home.findViewById(R.id.events_recycler_view);
        assertTrue(AppRun.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == 3, 10));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void attendingAndLeavingStoreTheNewAttendeesAndReloadTheList() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        RecyclerView list = openEvents(home);

        // Attending event 1 grows its attendance from four to five. With three pictures shown, the
        // overflow reads +2 instead of +1.
        tapAndReload(list, 0, "Attend", "Not attending");
        assertTrue(AppRun.texts(home).contains("Attendance updated"));
        assertEquals(Arrays.asList("101", "102", "103", "104", "105"), attendees("1"));
        assertEquals("+2", text(HomeRun.row(list, 0), R.id.attendees_overflow_text_view));

        // Leaving event 2 takes it from two attendees to one, so its second picture hides.
        tapAndReload(list, 1, "Not attending", "Attend");
        assertEquals(Arrays.asList("103"), attendees("2"));
        assertEquals(View.GONE, HomeRun.row(list, 1).findViewById(R.id.attendee_two_image_view).getVisibility());

        // Event 3 had no attendees and now holds only 101, the signed-in user's id, which matches
        // the id added to event 1 and removed from event 2.
        tapAndReload(list, 2, "Attend", "Not attending");
        assertEquals(Arrays.asList("101"), attendees("3"));
        assertEquals(View.VISIBLE, HomeRun.row(list, 2).findViewById(R.id.attendee_one_image_view).getVisibility());
    }

    @Test
    public void anAttendeeWithNoIdIsLeftOutOfTheNewSet() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        // An attendee whose id is null is added to event 1 before the list loads.
        Backend.shared().find("events", "id", "1").getAsJsonArray("attendance")
                .add(JsonParser.parseString("{\"id\": null, \"profile_pic\": null}"));
        RecyclerView list = openEvents(home);

        tapAndReload(list, 0, "Attend", "Not attending");
        // The stored set equals the plain attend case. So the null-id entry was dropped on save;
        // attendees would fail on a null id if it were kept.
        assertEquals(Arrays.asList("101", "102", "103", "104", "105"), attendees("1"));
    }

    @Test
    public void aFailedLoadEndsTheLoadingState() throws Exception {
        // freshInstall returns the backend, and removing the "events" key makes the events load
        // fail.
        AppRun.freshInstall().data().remove("events");
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        HomeRun.selectTab(home, R.id.action_events);

        TextView empty = home.findViewById(R.id.no_feed_text_view);
        assertTrue(AppRun.idleUntil(() -> empty.getVisibility() == View.VISIBLE, 10));
        // After the failure, the shimmer placeholder must be gone and the empty text shown.
        assertEquals(View.GONE, home.findViewById(R.id.events_shimmer_view).getVisibility());
    }

    @Test
    public void aFailedSaveLeavesTheEventToTapAgain() throws Exception {
        Backend backend = AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        RecyclerView list = openEvents(home);
        JsonArray users = backend.data().getAsJsonArray("users");
        // Without "users" the save fails, and the app shows the server's "Internal Server Error"
        // text.
        backend.data().remove("users");

        AppRun.tap(HomeRun.row(list, 0), "Attend");
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("Internal Server Error"), 10));
        backend.data().add("users", users);

        // With the users restored, the same row still offers "Attend", so the failed save left
        // nothing half done.
        tapAndReload(list, 0, "Attend", "Not attending");
        assertEquals(Arrays.asList("101", "102", "103", "104", "105"), attendees("1"));
    }

    private static RecyclerView openEvents(HomeActivity home) throws Exception {
        HomeRun.selectTab(home, R.id.action_events);
        RecyclerView list = home.findViewById(R.id.events_recycler_view);
        // Waits for the list to be both visible and non-empty, since the first load is
        // asynchronous.
        assertTrue(AppRun.idleUntil(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() > 0, 10));
        return list;
    }

    /** Taps the row's button and waits for the list to come back with the button turned. */
    private static void tapAndReload(RecyclerView list, int position, String button, String turned) throws Exception {
        // The button is found by its current label, so a wrong label fails the tap.
        AppRun.tap(HomeRun.row(list, position), button);
        assertTrue(AppRun.idleUntil(() -> {
            // The row is looked up again on every poll because the reload may rebind or replace
            // the view at that position.
            View row = list.getLayoutManager().findViewByPosition(position);
            return list.getVisibility() == View.VISIBLE && row != null && turned.equals(text(row, R.id.attend_button));
        }, 10));
    }

    /** The ids of the event's attendees, as the backend now holds them. */
    private static List<String> attendees(String eventId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement attendee : Backend.shared().find("events", "id", eventId).getAsJsonArray("attendance")) {
            ids.add(attendee.getAsJsonObject().get("id").getAsString());
        }
        // Sorting makes the comparison independent of the order in which the backend stores
        // attendees.
        Collections.sort(ids);
        return ids;
    }

    private static String dateLine(int daysFromToday, String times) {
        // The day is taken at the start of that day in the system zone and turned into a Date.
        // SimpleDateFormat then prints it as "EEE dd MMM yyyy", followed by ", " and the times.
        Date date = Date.from(LocalDate.now().plusDays(daysFromToday).atStartOfDay(ZoneId.systemDefault()).toInstant());
        return new SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault()).format(date) + ", " + times;
    }

    private static String text(View row, int id) {
        // The cast covers the attend button too, since a Button is a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The colour at the middle of the picture an image view shows, or 0 while it shows none. */
    private static int colour(View row, int id) {
        ImageView view = row.findViewById(id);
        Drawable picture = view.getDrawable();
        // Returns 0 when the view is hidden, has no drawable, or its drawable has no intrinsic
        // size, such as a plain colour drawable reporting -1.
        if (view.getVisibility() != View.VISIBLE || picture == null || picture.getIntrinsicWidth() <= 0) {
            return 0;
        }
        // The picture is drawn at its intrinsic size into a fresh ARGB bitmap. The centre pixel
        // comes back as an ARGB int that compares directly with Color.parseColor.
        Bitmap bitmap = Bitmap.createBitmap(picture.getIntrinsicWidth(), picture.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        picture.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        picture.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
