/*
 * Drives the web view screen from the events tab: it signs in, taps the first event's source link
 * and takes the screen that starts next. Robolectric's shadow web view neither loads pages nor
 * keeps a history, so the test acts as the page engine: it pushes each page into the history and
 * calls the screen's own web view client for a tapped link. It then checks that back steps through
 * that history without closing the screen, that the refresh control reloads the current page, and
 * that the toolbar's back button finishes the screen.
 */
package engage.thesyndicatespace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import engage.thesyndicatespace.ui.components.home.HomeActivity;
import engage.thesyndicatespace.ui.components.home.HomeRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web view, opened from an event's source link: its title, its page, and its toolbar and back key.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String EVENT_PAGE = "https://events.example/founders-breakfast";
    private static final String LINKED_PAGE = "https://events.example/founders-breakfast/agenda";

    @Test
    public void eventsSourceLinkOpensItsPageWhereBackWalksTheHistoryRefreshReloadsAndToolbarBackCloses() throws Exception {
        AppRun.freshInstall();
        HomeActivity home = HomeRun.signIn("asha", "asha@123");
        HomeRun.selectTab(home, R.id.action_events);
        RecyclerView list = home.findViewById(R.id.events_recycler_view);
        assertTrue(AppRun.idleUntil(() -> list.getVisibility() == View.VISIBLE, 10));
        HomeRun.row(list, 0).findViewById(R.id.source_link).performClick();
        CookieSyncManager.createInstance(RuntimeEnvironment.getApplication()); // the system's web view does this
        WebViewActivity web = (WebViewActivity) AppRun.startNext();
        assertTrue(AppRun.texts(web).contains("Founders' Breakfast"));

        // The page engine's part: each page loaded goes into the history; a tapped link is offered to the client.
        WebView view = web.findViewById(R.id.webView);
        ShadowWebView engine = shadowOf(view);
        assertEquals(EVENT_PAGE, engine.getLastLoadedUrl());
        // The shadow only records loads, so without these pushes the history would be empty and
        // back would have no page to return to.
        engine.pushEntryToHistory(EVENT_PAGE);
        // Calling the client the way the engine would shows that the screen's client loads the
        // tapped link in the same view: the last loaded URL becomes the agenda page.
        engine.getWebViewClient().shouldOverrideUrlLoading(view, LINKED_PAGE);
        assertEquals(LINKED_PAGE, engine.getLastLoadedUrl());
        engine.pushEntryToHistory(LINKED_PAGE);

        // With two entries in the history, back returns to the event page and the screen stays
        // open instead of finishing.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(EVENT_PAGE, view.getUrl());
        assertFalse(web.isFinishing());

        web.findViewById(R.id.support_image_view).performClick();
        // After going back the event page is the current one, so reloading it makes it the last
        // loaded URL again.
        assertEquals(EVENT_PAGE, engine.getLastLoadedUrl());

        web.findViewById(R.id.toolbar_left_image_view).performClick();
        assertTrue(web.isFinishing());
    }
}
