package engage.thesyndicatespace.ui.components.tickets;

import android.support.v4.app.Fragment;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

/**
 * The waits of the tickets' tests for the support screens that Home shows.
 */
public final class TicketsRun {

    private TicketsRun() {
    }

    /** Waits until the screen shown in Home is of the type and holds, then returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T await(HomeActivity home, Class<T> type) throws Exception {
        if (!AppRun.idleUntil(() -> type.isInstance(HomeRun.screen(home)) && HomeRun.screen(home).isResumed(), 10)) {
            throw new AssertionError("Home shows " + HomeRun.screen(home) + ", not " + type.getSimpleName());
        }
        return (T) HomeRun.screen(home);
    }

    /** Runs the app until the screen shows the text, and tells whether it did. */
    public static boolean awaitText(HomeActivity home, String text) throws Exception {
        return AppRun.idleUntil(() -> AppRun.texts(home).contains(text), 20);
    }
}
