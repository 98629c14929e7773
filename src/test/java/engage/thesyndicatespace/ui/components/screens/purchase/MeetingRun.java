package engage.thesyndicatespace.ui.components.screens.purchase;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import java.util.Calendar;

/**
 * The meeting rooms' steps as a user takes them from the app's start, for the tests of the meeting
 * tab, the location picker, the wallet and the credits.
 */
public final class MeetingRun {

    /**
     * Only static steps; no instances.
     */
    private MeetingRun() {
    }

    /** Taps the Meetings tab and waits for its rooms (or its empty text). */
    public static ComponentItem openMeetingTab(HomeActivity home) throws Exception {
        HomeRun.selectTab(home, R.id.action_meeting);
        // The cast on the next line relies on this wait: it fails if the tab is still not a
        // ComponentItem when the wait runs out.
        AppRun.idleUntil(() -> HomeRun.tab(home) instanceof ComponentItem, 5);
        ComponentItem meetings = (ComponentItem) HomeRun.tab(home);
        awaitRooms(meetings);
        return meetings;
    }

    /** Waits until the shimmer has gone: the rooms, or the empty text, show. */
    public static void awaitRooms(ComponentItem meetings) throws Exception {
        // The view can be null before the fragment is laid out, and the shimmer shows while the
        // rooms load.
        AppRun.idleUntil(() -> meetings.getView() != null
                && meetings.getView().findViewById(R.id.meeting_shimmer_view).getVisibility() != View.VISIBLE, 10);
        // A condition that never holds, so this idles for the whole limit and gives the rows time
        // to settle after the shimmer hides.
        AppRun.idleUntil(() -> false, 1);
    }

    /** Picks the day that many days from today in the date dialog, and waits for its rooms. */
    public static void pickDate(ComponentItem meetings, int daysAhead) throws Exception {
        meetings.getView().findViewById(R.id.date_picker_image_view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) AppRun.awaitDialog();
        Calendar day = Calendar.getInstance();
        // add() carries over into the month and year, so three days ahead of the 30th of January
        // is the 2nd of February.
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRooms(meetings);
    }

    /** The room's row in the meeting tab. */
    public static View room(ComponentItem meetings, String name) throws Exception {
        return HomeRun.row((RecyclerView) meetings.getView().findViewById(R.id.meetings_recycler_view), name);
    }

    /** The room row's time slot that shows the time (HH:mm). */
    public static TextView slot(View room, String time) {
        LinearLayout slots = room.findViewById(R.id.timings_linear_layout);
        for (int i = 0; i < slots.getChildCount(); i++) {
            if (((TextView) slots.getChildAt(i)).getText().toString().equals(time)) {
                return (TextView) slots.getChildAt(i);
            }
        }
        // Null when no slot shows that time, so callers must check. Every child is taken to be a
        // TextView.
        return null;
    }
}
