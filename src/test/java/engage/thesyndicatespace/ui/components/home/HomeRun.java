package engage.thesyndicatespace.ui.components.home;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;

import org.robolectric.shadows.ShadowView;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Home as the tests reach it: signed in, and its screens as a user sees and works them (the tabs, the
 * toolbar, the drawer, the lists).
 */
public final class HomeRun {

    private HomeRun() {
    }

    /** Signs in through the login screen, as a user does, and waits for Home with its tabs and toolbar shown. */
    public static HomeActivity signIn(String userName, String password) throws Exception {
        HomeActivity home = (HomeActivity) AppRun.signIn(userName, password);
        // Waits for the tabs screen to resume and for both the bottom bar and the toolbar icons to
        // exist; on timeout, the message lists what the screen showed.
        if (!AppRun.idleUntil(() -> screen(home) instanceof TabsFragment && screen(home).isResumed()
                && home.findViewById(R.id.action_offers) != null && home.findViewById(R.id.support_image_view) != null, 20)) {
            throw new AssertionError("Home showed no tabs: " + AppRun.texts(home));
        }
        return home;
    }

    /** The screen that Home shows in its fragment container. */
    public static Fragment screen(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The tab that the tabs screen shows, or null while none shows. */
    public static Fragment tab(Activity home) {
        Fragment screen = screen(home);
        // The child manager is read only once the tabs screen has a view; before that the method
        // returns null.
        return screen == null || screen.getView() == null ? null
                : screen.getChildFragmentManager().findFragmentById(R.id.navigation_container);
    }

    /** Taps the bottom bar's item, as a user does. */
    public static void selectTab(Activity home, int itemId) throws Exception {
        screen(home).getView().findViewById(itemId).performClick();
        // The condition always holds, so this only gives the looper a turn to run the click's
        // follow-up work.
        AppRun.idleUntil(() -> true, 1);
    }

    /** Taps the toolbar's view of that id. */
    public static void tapToolbar(Activity home, int id) throws Exception {
        // The id is looked up inside content_frame only, so a view of the same id elsewhere is not
        // tapped.
        home.findViewById(R.id.content_frame).findViewById(id).performClick();
        AppRun.idleUntil(() -> true, 1);
    }

    /** Opens the drawer with the toolbar's menu button, as a user does. */
    public static void openDrawer(Activity home) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        tapToolbar(home, R.id.toolbar_left_image_view);
        // The drawer slides only while frames are drawn, so a plain idle would not see it open.
        if (!idleDrawing(home, () -> drawer.isDrawerOpen(Gravity.START))) {
            throw new AssertionError("the drawer did not open");
        }
    }

    /** Opens the drawer with the toolbar's menu button, taps its item and waits for the drawer to close, as a user does. */
    public static void tapDrawerItem(Activity home, String title) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        openDrawer(home);
        AppRun.tap(home.findViewById(R.id.navigation_menu_left_RecyclerView), title);
        if (!idleDrawing(home, () -> !drawer.isDrawerOpen(Gravity.START))) {
            throw new AssertionError("the drawer did not close");
        }
    }

    /** Idles until the condition holds, drawing the window's frames, as the drawer slides while they are drawn. */
    private static boolean idleDrawing(Activity activity, Callable<Boolean> condition) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The root must already be laid out: a zero width or height makes createBitmap throw.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        return AppRun.idleUntil(() -> {
            // Each pass draws a frame, which moves the drawer's slide on before the condition is
            // checked.
            root.draw(frame);
            return condition.call();
        }, 20);
    }

    /**
     * Has the windows drawn frame by frame as the looper runs, as the screen does: what moves by animation
     * (the drawer sliding, the refresh spinner) then moves on. Needs the native graphics mode.
     */
    public static void drawFrames() {
        ShadowView.setUseRealDrawTraversals(true);
    }

    /** Back to Robolectric's default: the setting would otherwise outlive the test. */
    public static void stopDrawingFrames() {
        ShadowView.setUseRealDrawTraversals(false);
    }

    /** The list's row at the position, scrolled to as a user does. */
    public static View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        AppRun.idleUntil(() -> list.getLayoutManager().findViewByPosition(position) != null, 2);
        // Null if the row was not laid out within the wait.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The list's row that shows the text, scrolled to as a user does, or null. */
    public static View row(RecyclerView list, String text) throws Exception {
        // Only laid-out rows exist as views, so each position is scrolled to in turn; the first
        // row showing the text wins.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = row(list, position);
            if (AppRun.shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    /**
     * A finger pulling the list down from its top, far enough to refresh. The spinner then glides into place,
     * and at the end of its animation the list is told to refresh: that end is brought here as a drawn frame
     * brings it, so that the refresh does not wait on frames the host may not draw.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        long time = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2F;
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves from y 30 to 610 in 20 px steps, 30 events, with each event's time equal to its y
        // in ms after the down at y 10.
        for (int y = 30; y <= 610; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifts 640 ms after the down, at the last move's y, so the pull ends 600 px below where
        // it began.
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 640, MotionEvent.ACTION_UP, x, 610, 0));
        if (!layout.isRefreshing()) {
            throw new AssertionError("the pull did not start a refresh");
        }
        // View.onAnimationEnd is protected, so it is reached by reflection.
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Animation animation = child.getAnimation();
            if (animation != null) {
                long now = AnimationUtils.currentAnimationTimeMillis();
                // The first call starts the animation at now; the second lands 1 ms past its
                // duration, so it ends and its listener runs; then the view's own end hook is
                // called, as a drawn frame would.
                animation.getTransformation(now, new Transformation());
                animation.getTransformation(now + animation.computeDurationHint() + 1, new Transformation());
                child.clearAnimation();
                onAnimationEnd.invoke(child);
            }
        }
    }
}
