package engage.thesyndicatespace.ui.components.main;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A user's steps on Home for the offers and orders tests: signing in, a bottom tab, a drawer item,
 * a list row, and what a part of the screen shows.
 */
public final class HomeTaps {

    private HomeTaps() {
    }

    /** Signs in and waits for Home's tabs. */
    public static Activity signIn(String userName, String password) throws Exception {
        Activity home = AppRun.signIn(userName, password);
        AppRun.idleUntil(() -> screen(home) != null && screen(home).isResumed() && home.findViewById(R.id.action_offers) != null, 10);
        return home;
    }

    /** Taps the Offers tab and waits until its categories show. */
    public static void openOffers(Activity home) throws Exception {
        home.findViewById(R.id.action_offers).performClick();
        if (!AppRun.idleUntil(() -> home.findViewById(R.id.offers_recycler_view).isShown()
                && ((RecyclerView) home.findViewById(R.id.offers_recycler_view)).getChildCount() > 0, 20)) {
            throw new AssertionError("the offers tab showed no categories: " + AppRun.texts(home));
        }
    }

    /** Opens the drawer with the toolbar's menu button, taps its item and waits for the drawer to close. */
    public static void openDrawerItem(Activity home, String item) throws Exception {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.toolbar_left_image_view).performClick();
        if (!idleDrawing(home, () -> drawer.isDrawerOpen(Gravity.START))) {
            throw new AssertionError("the drawer did not open");
        }
        tapRow(home.findViewById(R.id.navigation_menu_left_RecyclerView), item);
        if (!idleDrawing(home, () -> !drawer.isDrawerOpen(Gravity.START))) {
            throw new AssertionError("the drawer did not close");
        }
    }

    /** Idles until the condition holds, drawing the window's frames, as the drawer slides while they are drawn. */
    private static boolean idleDrawing(Activity activity, Callable<Boolean> condition) throws Exception {
        View root = activity.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        return AppRun.idleUntil(() -> {
            root.draw(frame);
            return condition.call();
        }, 10);
    }

    /** Taps the row (or card) under root that shows the text, as a user's tap on it does. */
    public static void tapRow(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows \"" + text + "\": " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The shown row of the list that shows the text, or null. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The screen that Home now shows. */
    public static Fragment screen(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The texts shown under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
