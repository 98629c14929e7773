package engage.thesyndicatespace.ui.components.tickets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeActivity;

/**
 * The ways a user reaches the support screens from Home, for the tickets' tests.
 */
public final class TicketsRun {

    private TicketsRun() {
    }

    /** Signs the user in and waits for Home to show its tabs. */
    public static HomeActivity home(String userName, String password) throws Exception {
        HomeActivity home = (HomeActivity) AppRun.signIn(userName, password);
        if (!AppRun.idleUntil(() -> home.findViewById(R.id.support_image_view) != null, 10)) {
            throw new AssertionError("Home showed no toolbar");
        }
        return home;
    }

    /** Taps a view of the screen, as a user's tap does. */
    public static void tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
    }

    /** Opens the drawer with the toolbar's menu icon and taps one of its items. */
    public static void tapDrawerItem(HomeActivity home, String title) throws Exception {
        tap(home, R.id.toolbar_left_image_view);
        // The drawer slides in as the window's frames are drawn.
        View window = home.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        if (!AppRun.idleUntil(() -> {
            window.draw(frame);
            return home.drawerLayout.isDrawerOpen(Gravity.START);
        }, 10)) {
            throw new AssertionError("the drawer did not open");
        }
        ViewGroup menu = home.findViewById(R.id.navigation_menu_left_RecyclerView);
        for (int i = 0; i < menu.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) menu.getChildAt(i);
            if (title.equals(((TextView) item.getChildAt(1)).getText().toString())) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("the drawer has no " + title);
    }

    /** Waits until the screen shown in Home is of the type and holds, then returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T await(HomeActivity home, Class<T> type) throws Exception {
        if (!AppRun.idleUntil(() -> type.isInstance(shown(home)) && shown(home).isResumed(), 10)) {
            throw new AssertionError("Home shows " + shown(home) + ", not " + type.getSimpleName());
        }
        return (T) shown(home);
    }

    /** Runs the app until the screen shows the text, and tells whether it did. */
    public static boolean awaitText(HomeActivity home, String text) throws Exception {
        return AppRun.idleUntil(() -> AppRun.texts(home).contains(text), 20);
    }

    public static Fragment shown(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * Taps the row of a list that shows the text: a touch on a row reaches the list, which clicks
     * the item at that position.
     */
    public static void tapRow(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && text.equals(((TextView) row).getText().toString())) {
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"");
    }
}
