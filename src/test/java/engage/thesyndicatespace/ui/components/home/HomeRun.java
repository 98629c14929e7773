package engage.thesyndicatespace.ui.components.home;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.tabs.TabsFragment;

import org.robolectric.shadows.ShadowView;

/**
 * Home as the tests reach it: signed in from a fresh install, and its screens as a user sees them.
 */
public final class HomeRun {

    private HomeRun() {
    }

    /** A fresh install signed in as the user, on Home with its tabs shown. */
    public static HomeActivity signIn(String userName, String password) throws Exception {
        AppRun.freshInstall();
        HomeActivity home = (HomeActivity) AppRun.signIn(userName, password);
        AppRun.idleUntil(() -> screen(home) instanceof TabsFragment, 5);
        return home;
    }

    /** The screen that Home shows in its fragment container. */
    public static Fragment screen(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The tab that the tabs screen shows. */
    public static Fragment tab(HomeActivity home) {
        return screen(home).getChildFragmentManager().findFragmentById(R.id.navigation_container);
    }

    /** Taps the bottom bar's item, as a user does. */
    public static void selectTab(HomeActivity home, int itemId) throws Exception {
        screen(home).getView().findViewById(itemId).performClick();
        AppRun.idleUntil(() -> true, 1);
    }

    /** Taps the toolbar's view of that id. */
    public static void tapToolbar(HomeActivity home, int id) throws Exception {
        home.findViewById(R.id.content_frame).findViewById(id).performClick();
        AppRun.idleUntil(() -> true, 1);
    }

    /** Opens the drawer from the tabs' toolbar, as a user does. */
    public static void openDrawer(HomeActivity home) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        tapToolbar(home, R.id.toolbar_left_image_view);
        if (!AppRun.idleUntil(() -> drawer.isDrawerOpen(Gravity.START), 10)) {
            throw new AssertionError("the drawer did not open");
        }
    }

    /** Opens the drawer from the tabs' toolbar and taps its item of that title, as a user does. */
    public static void tapDrawerItem(HomeActivity home, String title) throws Exception {
        openDrawer(home);
        RecyclerView menu = home.findViewById(R.id.navigation_menu_left_RecyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) menu.getChildAt(i);
            if (title.equals(((TextView) item.getChildAt(1)).getText().toString())) {
                item.performClick();
                AppRun.idleUntil(() -> true, 1);
                return;
            }
        }
        throw new AssertionError("the drawer has no " + title);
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
        return list.getLayoutManager().findViewByPosition(position);
    }
}
