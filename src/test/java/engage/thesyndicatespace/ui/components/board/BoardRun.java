package engage.thesyndicatespace.ui.components.board;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeRun;

/**
 * What the board's tests do as a user: sign in to the feed, find a post's row, pick from a
 * shown popup menu.
 */
public final class BoardRun {

    private BoardRun() {
    }

    /** Signs in and waits until the board's feed shows its posts; returns Home. */
    public static Activity signInToFeed(String userName, String password) throws Exception {
        Activity home = HomeRun.signIn(userName, password);
        // Throws instead of returning false, so the caller's test fails with a reason.
        if (!AppRun.idleUntil(() -> feed(home) != null && feed(home).getAdapter().getItemCount() > 0, 20)) {
            throw new AssertionError("the feed showed no posts");
        }
        return home;
    }

    public static RecyclerView feed(Activity home) {
        return home.findViewById(R.id.stream_recycler_view);
    }

    /** Scrolls the feed, as a user does, to the row of the post with this text and returns it. */
    public static View row(Activity home, String description) throws Exception {
        View row = findRow(home, description);
        if (row == null) {
            throw new AssertionError("no post shows \"" + description + "\"");
        }
        return row;
    }

    /** The row of the post with this text, or null when the feed (as far as it is loaded) has none. */
    public static View findRow(Activity home, String description) throws Exception {
        RecyclerView feed = feed(home);
        // The item count is read again on every pass, so a page loaded while scrolling gets
        // searched too.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            // Rows are recycled and only laid-out ones exist as children, so each position is
            // scrolled to and laid out before its rows are read.
            feed.scrollToPosition(i);
            AppRun.idleUntil(() -> !feed.isLayoutRequested(), 5);
            for (int j = 0; j < feed.getChildCount(); j++) {
                View row = feed.getChildAt(j);
                if (description.equals(text(row, R.id.post_description))) {
                    return row;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the item with this title in the popup menu that shows. */
    public static void choose(String title) {
        // A popup menu shows in its own window, outside the activity's views, so every window is
        // searched.
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = findList(window);
            if (list != null) {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                        // Clicks by position and id with no row view, which is enough for the
                        // menu's listener.
                        list.performItemClick(null, i, list.getAdapter().getItemId(i));
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no menu shows \"" + title + "\"");
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
