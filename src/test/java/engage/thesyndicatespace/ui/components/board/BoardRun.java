package engage.thesyndicatespace.ui.components.board;

import android.app.Activity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ListView;
import android.widget.TextView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the board's tests do as a user: sign in to the feed, find a post's row, pick from a
 * shown popup menu.
 */
public final class BoardRun {

    private BoardRun() {
    }

    /**
     * AppRun.freshInstall, and FileProvider's roots forgotten: it keeps them for the process, and
     * each test here has other storage directories.
     */
    public static Backend freshInstall() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        return AppRun.freshInstall();
    }

    /** Signs in and waits until the board's feed shows its posts; returns Home. */
    public static Activity signInToFeed(String userName, String password) throws Exception {
        Activity home = AppRun.signIn(userName, password);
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
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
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

    /**
     * Runs the view animations of the group's children to their end, as drawing the screen would:
     * the host draws no frames, so such an animation (a pulled feed's spinner settling) never ends.
     */
    public static void endAnimations(ViewGroup group) throws Exception {
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            Animation animation = child.getAnimation();
            if (animation != null) {
                long now = AnimationUtils.currentAnimationTimeMillis();
                animation.getTransformation(now, new Transformation());
                animation.getTransformation(now + animation.computeDurationHint() + 1, new Transformation());
                onAnimationEnd.invoke(child);
            }
        }
    }

    /** The texts shown inside a view, in order. */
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

    /** Taps the item with this title in the popup menu that shows. */
    public static void choose(String title) {
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = findList(window);
            if (list != null) {
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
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
