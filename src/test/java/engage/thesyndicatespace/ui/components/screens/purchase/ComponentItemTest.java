/*
 * Exercises the meeting tab of the home screen: the rooms listed for a date, the floor filter
 * popup, the booking dialog, and what a booking writes to the backend's bookings and credits
 * tables. setUp installs fresh data, signs in and opens the tab through MeetingRun, which waits
 * until the shimmer has gone, so every test starts with today's rooms shown. Tests set up their
 * cases by editing the backend's JSON directly (a capacity, the used credits, another user's
 * booking, a second credit row) and read it back after a booking. A slot's state is read from its
 * text colour: silver for a taken slot, dove gray for a free one. openBooking and bookNow wrap the
 * taps of a booking and the waits between them.
 */
package engage.thesyndicatespace.ui.components.screens.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Calendar;

/**
 * The meeting tab: the rooms of the work location on a date, the floor filter and the booking.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentItemTest {

    /**
     * Fresh for each test; read and edited directly to set up and check bookings and credits.
     */
    private Backend backend;
    private HomeActivity home;
    /**
     * The tab opened in setUp; helpers look up its view afresh on each call instead of keeping row
     * views.
     */
    private ComponentItem meetings;

    @Before
    public void setUp() throws Exception {
        // The data is installed before sign-in, because signing in already asks the backend.
        backend = AppRun.freshInstall();
        home = HomeRun.signIn("asha", "asha@123");
        meetings = MeetingRun.openMeetingTab(home);
    }

    @Test
    public void showsTheRoomsOfTheWorkLocationForTodayAndAgainOnAPull() throws Exception {
        // The header shows the user's work location, and each room row repeats it.
        assertEquals("Indiranagar", text(meetings.getView(), R.id.location_text_view));
        View board = MeetingRun.room(meetings, "Board Room");
        assertTrue(AppRun.shows(board, "Indiranagar"));
        assertTrue(AppRun.shows(board, "10 seater"));
        // The row lays out 18 slot text views, the first reading 09:00.
        assertEquals(18, ((LinearLayout) board.findViewById(R.id.timings_linear_layout)).getChildCount());
        assertEquals("09:00", ((TextView) ((LinearLayout) board.findViewById(R.id.timings_linear_layout)).getChildAt(0)).getText().toString());
        // Wi-fi, projector and whiteboard; the room has no coffee.
        assertEquals(3, ((LinearLayout) board.findViewById(R.id.amenities_linear_layout)).getChildCount());

        // Room 2's capacity is changed in the backend only; the new value can show only if the
        // pull fetches the rooms again.
        backend.find("meeting_rooms", "meeting_room_id", "2").addProperty("seating_capacity", "5");
        HomeRun.pullToRefresh(meetings.getView().findViewById(R.id.swipeContainer));
        MeetingRun.awaitRooms(meetings);

        assertTrue(AppRun.shows(MeetingRun.room(meetings, "Focus Pod"), "5 seater"));
    }

    @Test
    public void aPickedDateShowsTheRoomsOfThatDay() throws Exception {
        meetings.getView().findViewById(R.id.date_picker_image_view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) AppRun.awaitDialog();
        Calendar today = Calendar.getInstance();
        // The picker's earliest date is today, compared by day of year, so no past day can be
        // picked.
        assertEquals(today.get(Calendar.DAY_OF_YEAR), dayOf(dialog.getDatePicker().getMinDate()));
        dialog.dismiss();

        // Booking 702 holds the Focus Pod at 14:00 two days ahead.
        MeetingRun.pickDate(meetings, 2);

        // Only the held slot turns silver: the next half hour of the same room and the same time
        // in another room stay dove gray, so a hold applies to one room and one slot.
        assertEquals(color(R.color.silver), MeetingRun.slot(MeetingRun.room(meetings, "Focus Pod"), "14:00").getCurrentTextColor());
        assertEquals(color(R.color.dove_gray), MeetingRun.slot(MeetingRun.room(meetings, "Focus Pod"), "14:30").getCurrentTextColor());
        assertEquals(color(R.color.dove_gray), MeetingRun.slot(MeetingRun.room(meetings, "Board Room"), "14:00").getCurrentTextColor());
    }

    @Test
    public void aFloorNarrowsTheRoomsAndItsRoomIsTheOneBooked() throws Exception {
        MeetingRun.pickDate(meetings, 1);
        meetings.getView().findViewById(R.id.floor_picker_image_view).performClick();
        // The floor picker opens as a popup window, which the application shadow returns as the
        // latest one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView floors = popup.getContentView().findViewById(R.id.floors_recycler_view);
        // The floor rows load asynchronously; the wait ends once all three are bound.
        AppRun.idleUntil(() -> floors.getChildCount() == 3, 5);
        HomeRun.row(floors, "Second floor").performClick();
        // Lets the filtered room list rebind before it is counted.
        AppRun.idleUntil(() -> false, 1);

        RecyclerView rooms = meetings.getView().findViewById(R.id.meetings_recycler_view);
        // Only one room is on the second floor, and it must be the one that is booked.
        assertEquals(1, rooms.getAdapter().getItemCount());
        View huddle = MeetingRun.room(meetings, "Huddle Room");
        assertNotNull(huddle);
        Dialog dialog = openBooking(huddle, "10:00");
        // The booking dialog's own content view is searched, not the activity's.
        assertEquals("Huddle Room", text(dialog.findViewById(android.R.id.content), R.id.room_name_text_view));
        bookNow(dialog);

        JsonObject booking = lastBooking();
        // The stored booking carries both the id and the name of the filtered room.
        assertEquals("3", booking.get("meeting_room_id").getAsString());
        assertEquals("Huddle Room", booking.get("meeting_room_name").getAsString());
    }

    @Test
    public void bookingASlotChargesTheCreditsAndOffersTheCalendar() throws Exception {
        MeetingRun.pickDate(meetings, 1);
        // Tomorrow is picked so that 10:00 lies ahead of the current time.
        Dialog dialog = openBooking(MeetingRun.room(meetings, "Board Room"), "10:00");
        View content = dialog.findViewById(android.R.id.content);
        assertEquals("Board Room", text(content, R.id.room_name_text_view));
        assertEquals("Indiranagar", text(content, R.id.room_location_text_view));
        assertEquals("10 seater", text(content, R.id.seat_count_text_view));
        assertEquals("10:00", text(content, R.id.room_starting_time_text_view));
        // Before the bar moves, the booking covers a single half-hour slot, 10:00 to 10:30.
        assertEquals("10:30", text(content, R.id.room_ending_time_text_view));

        // Drag the duration bar to its third tick: an hour, to 11:00.
        ((SeekBar) content.findViewById(R.id.seekbar)).setProgress(50);
        // End time and interval follow the bar at once, before anything is sent.
        assertEquals("11:00", text(content, R.id.room_ending_time_text_view));
        assertEquals("60 min", text(content, R.id.room_time_interval_text_view));
        bookNow(dialog);

        assertEquals("Meeting room booking success", ShadowToast.getTextOfLatestToast());
        JsonObject booking = lastBooking();
        assertEquals("1", booking.get("meeting_room_id").getAsString());
        // booking_date is stored as an ISO date, the form LocalDate.toString gives for tomorrow.
        assertEquals(LocalDate.now().plusDays(1).toString(), booking.get("booking_date").getAsString());
        // The hour from 10:00 is sent as two slot ids, one for each half-hour slot.
        assertEquals("[\"3\",\"4\"]", booking.get("slot_ids").toString());
        // The stored end time is one second short of the 11:00 shown in the dialog.
        assertEquals("10:59:59", booking.get("booking_end_time").getAsString());
        // The charge lands on credit row 501; the count is stored as a string.
        assertEquals("10", backend.find("credits", "id", "501").get("used_credits").getAsString());

        // The calendar prompt is awaited before the refreshed list is checked, and it stays open
        // until the end.
        AlertDialog prompt = awaitPrompt();
        MeetingRun.awaitRooms(meetings);
        // After the booking 10:30 is taken and 11:00 is still free, so exactly the booked hour is
        // held.
        assertEquals(color(R.color.silver), MeetingRun.slot(MeetingRun.room(meetings, "Board Room"), "10:30").getCurrentTextColor());
        assertEquals(color(R.color.dove_gray), MeetingRun.slot(MeetingRun.room(meetings, "Board Room"), "11:00").getCurrentTextColor());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] sent = new Intent[1];
        AppRun.idleUntil(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5);
        Intent calendar = sent[0];
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Board Room", calendar.getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertEquals("Indiranagar", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // The calendar event lasts exactly the booked hour: 60 × 60 × 1000 = 3,600,000 ms.
        assertEquals(60 * 60 * 1000L, calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0)
                - calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
    }

    @Test
    public void noSlotTooFewCreditsOrASlotTakenMeanwhileBookNothing() throws Exception {
        MeetingRun.pickDate(meetings, 1);
        // The bookings count before the three attempts, for the later checks.
        int bookings = backend.data().getAsJsonArray("bookings").size();

        // Book is tapped on the row with no slot chosen, so the dialog never opens.
        MeetingRun.room(meetings, "Board Room").findViewById(R.id.book_now_button).performClick();
        assertTrue(snackbarShows("Select time!!"));

        // With used_credits raised to 38, the next booking must be refused for credits and add no
        // row.
        backend.find("credits", "id", "501").addProperty("used_credits", "38");
        bookNow(openBooking(MeetingRun.room(meetings, "Board Room"), "10:00"));
        assertTrue(snackbarShows("Insufficient Credits!!"));
        assertEquals(bookings, backend.data().getAsJsonArray("bookings").size());

        // used_credits is set to 6, the value the last check expects unchanged after the refused
        // booking.
        backend.find("credits", "id", "501").addProperty("used_credits", "6");
        Dialog dialog = openBooking(MeetingRun.room(meetings, "Focus Pod"), "12:00");
        // Another user's booking of room 2 for tomorrow, slot id 7, is added after the dialog
        // opens and before Book now is tapped; the app's own request must then fail.
        vikramBooks("2", LocalDate.now().plusDays(1).toString(), "7");
        bookNow(dialog);
        assertTrue(snackbarShows("Error!!"));
        // The one new row is the other user's booking, not the app's.
        assertEquals(bookings + 1, backend.data().getAsJsonArray("bookings").size());
        // A refused booking charges nothing.
        assertEquals("6", backend.find("credits", "id", "501").get("used_credits").getAsString());
    }

    @Test
    public void aSlotPickedInAnotherRoomIsNotBookedForTheFirst() throws Exception {
        MeetingRun.pickDate(meetings, 1);
        // A slot is picked in one room and then another in a second room; the first pick must be
        // cleared.
        MeetingRun.slot(MeetingRun.room(meetings, "Board Room"), "10:00").performClick();
        AppRun.idleUntil(() -> false, 1);
        MeetingRun.slot(MeetingRun.room(meetings, "Focus Pod"), "12:00").performClick();
        AppRun.idleUntil(() -> false, 1);

        // The Board Room slot is dove gray again, and its Book button finds no chosen time.
        assertEquals(color(R.color.dove_gray), MeetingRun.slot(MeetingRun.room(meetings, "Board Room"), "10:00").getCurrentTextColor());
        MeetingRun.room(meetings, "Board Room").findViewById(R.id.book_now_button).performClick();
        assertTrue(snackbarShows("Select time!!"));
    }

    @Test
    public void twoCreditsThatCoverTheRoomBookItOnce() throws Exception {
        // A deep copy keeps the second credit row separate from row 501; only its id differs.
        JsonObject second = backend.find("credits", "id", "501").deepCopy();
        second.addProperty("id", "503");
        backend.data().getAsJsonArray("credits").add(second);
        int bookings = backend.data().getAsJsonArray("bookings").size();
        MeetingRun.pickDate(meetings, 1);

        bookNow(openBooking(MeetingRun.room(meetings, "Board Room"), "10:00"));

        // A second request for the same slot would be refused, and the refusal would show.
        assertFalse(AppRun.idleUntil(() -> AppRun.texts(home).stream().anyMatch(text -> text.startsWith("Meeting room booking failed")), 3));
        // Exactly one booking row is added, however many credit rows could pay for it.
        assertEquals(bookings + 1, backend.data().getAsJsonArray("bookings").size());
    }

    /** Taps the room's slot and its Book button, and waits for the booking dialog. */
    private Dialog openBooking(View room, String time) throws Exception {
        // Picks the slot first, since Book without a slot only shows the Select time snackbar.
        MeetingRun.slot(room, time).performClick();
        // Lets the slot selection settle before Book is tapped.
        AppRun.idleUntil(() -> false, 1);
        room.findViewById(R.id.book_now_button).performClick();
        // The booking dialog opens after the tap and is returned once it shows.
        return AppRun.awaitDialog();
    }

    /** Taps the dialog's Book now and waits until the backend has answered. */
    private void bookNow(Dialog dialog) throws Exception {
        // Baseline, so a new row can be told apart from the ones already stored.
        int bookings = backend.data().getAsJsonArray("bookings").size();
        dialog.findViewById(R.id.book_now_button).performClick();
        // The wait ends on a new booking row or on any text ending in !!, the ending of every
        // snackbar text these tests expect.
        AppRun.idleUntil(() -> backend.data().getAsJsonArray("bookings").size() > bookings
                || AppRun.texts(home).stream().anyMatch(text -> text.endsWith("!!")), 10);
        // One more idle lets the UI take in the answer before the caller checks it.
        AppRun.idleUntil(() -> false, 1);
    }

    /**
     * Waits for the support AlertDialog that shows the add-to-calendar question, with a limit of
     * 10.
     */
    private AlertDialog awaitPrompt() throws Exception {
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && AppRun.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), home.getString(R.string.add_meeting_room_to_cal)), 10);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void vikramBooks(String roomId, String date, String slotId) {
        // Copies the last booking, so every field not set below matches a real row.
        JsonObject booking = lastBooking().deepCopy();
        booking.addProperty("meeting_room_booking_id", "799");
        booking.addProperty("user_id", "102");
        booking.addProperty("company_id", "12");
        booking.addProperty("meeting_room_id", roomId);
        booking.addProperty("booking_date", date);
        // slot_ids holds a single slot id as a JSON array, the same shape the app's bookings
        // store.
        JsonArray slots = new JsonArray();
        slots.add(slotId);
        booking.add("slot_ids", slots);
        backend.data().getAsJsonArray("bookings").add(booking);
    }

    private JsonObject lastBooking() {
        JsonArray bookings = backend.data().getAsJsonArray("bookings");
        // The most recent booking is the last element; an empty table would throw here.
        return bookings.get(bookings.size() - 1).getAsJsonObject();
    }

    private boolean snackbarShows(String text) throws Exception {
        // True once the text shows anywhere on the home screen within the limit of 10, false if it
        // never does.
        return AppRun.idleUntil(() -> AppRun.texts(home).contains(text), 10);
    }

    private static String text(View root, int id) {
        // Reads a TextView's text by id under the given root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int color(int id) {
        // Resolves a colour resource to the int that getCurrentTextColor returns, for the slot
        // state checks.
        return home.getResources().getColor(id);
    }

    private static int dayOf(long millis) {
        // The day is taken in the default time zone, like the Calendar the test compares it with.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        // Only the day of year is returned, so the year is never compared.
        return day.get(Calendar.DAY_OF_YEAR);
    }
}
