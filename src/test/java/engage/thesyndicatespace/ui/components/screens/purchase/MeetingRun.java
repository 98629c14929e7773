package engage.thesyndicatespace.ui.components.screens.purchase;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeActivity;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Calendar;

/**
 * The meeting rooms' steps as a user takes them from the app's start, for the tests of the meeting
 * tab, the location picker, the wallet and the credits.
 */
public final class MeetingRun {

    private MeetingRun() {
    }

    /** Signs in as the user from the login screen, and waits for Home with its tabs. */
    public static HomeActivity signIn(String user, String password) throws Exception {
        HomeActivity home = (HomeActivity) AppRun.signIn(user, password);
        AppRun.idleUntil(() -> home.findViewById(R.id.action_meeting) != null, 10);
        return home;
    }

    /** Taps the Meetings tab and waits for its rooms (or its empty text). */
    public static ComponentItem openMeetingTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.action_meeting).performClick();
        AppRun.idleUntil(() -> tab(home) instanceof ComponentItem, 5);
        ComponentItem meetings = (ComponentItem) tab(home);
        awaitRooms(meetings);
        return meetings;
    }

    /** The screen that the tabs show. */
    public static Fragment tab(HomeActivity home) {
        Fragment screen = home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return screen == null || screen.getView() == null ? null
                : screen.getChildFragmentManager().findFragmentById(R.id.navigation_container);
    }

    /** Waits until the shimmer has gone: the rooms, or the empty text, show. */
    public static void awaitRooms(ComponentItem meetings) throws Exception {
        AppRun.idleUntil(() -> meetings.getView() != null
                && meetings.getView().findViewById(R.id.meeting_shimmer_view).getVisibility() != View.VISIBLE, 10);
        AppRun.idleUntil(() -> false, 1);
    }

    /** Picks the day that many days from today in the date dialog, and waits for its rooms. */
    public static void pickDate(ComponentItem meetings, int daysAhead) throws Exception {
        meetings.getView().findViewById(R.id.date_picker_image_view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) awaitDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysAhead);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitRooms(meetings);
    }

    /** Pulls the list down by its top, as a user does to refresh it. */
    public static void pull(View list) throws Exception {
        long time = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2F;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 640, MotionEvent.ACTION_UP, x, 610, 0));
        // The spinner then glides to its place; when its animation ends, a device's drawing tells
        // the spinner, which starts the refresh. Robolectric runs the animation but does not tell
        // the view, so the test does.
        View spinner = ((ViewGroup) list).getChildAt(1);
        AppRun.idleUntil(() -> spinner.getAnimation() == null, 2);
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        animationEnd.invoke(spinner);
    }

    /** The dialog now shown, waited for. */
    public static Dialog awaitDialog() throws Exception {
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5);
        return ShadowDialog.getLatestDialog();
    }

    /** The list's row at the position, scrolled to as a user does. */
    public static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        AppRun.idleUntil(() -> list.getLayoutManager().findViewByPosition(position) != null, 2);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list's row that shows the text, scrolled to as a user does, or null. */
    public static View row(RecyclerView list, String text) throws Exception {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = row(list, position);
            if (shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /** The room's row in the meeting tab. */
    public static View room(ComponentItem meetings, String name) throws Exception {
        return row((RecyclerView) meetings.getView().findViewById(R.id.meetings_recycler_view), name);
    }

    /** The room row's time slot that shows the time (HH:mm). */
    public static TextView slot(View room, String time) {
        LinearLayout slots = room.findViewById(R.id.timings_linear_layout);
        for (int i = 0; i < slots.getChildCount(); i++) {
            if (((TextView) slots.getChildAt(i)).getText().toString().equals(time)) {
                return (TextView) slots.getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the view, or one inside it, shows the text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
