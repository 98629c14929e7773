/*
 * Checks the offers tab of Home. While it loads, three shimmer placeholders show. It then shows a
 * category list and two sideways strips, in-focus and recent, and a strip with no offers hides
 * together with its title. The first test taps the tab item itself, then checks the placeholders
 * before any idleUntil wait. The second edits the data the Backend serves before signing in, then
 * uses HomeTaps.openOffers, which waits for the categories.
 */
package engage.thesyndicatespace.ui.components.main.offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.main.HomeTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The offers tab, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersFragmentTest {

    @Test
    public void theTabShowsTheCategoriesAndTheInFocusAndRecentOffers() throws Exception {
        AppRun.freshInstall();
        Activity home = HomeRun.signIn("asha", "asha@123");

        home.findViewById(R.id.action_offers).performClick();
        // These run straight after the click, before any idleUntil call, so they see the tab still
        // loading.
        assertTrue(home.findViewById(R.id.offers_shimmer_view).isShown());
        assertTrue(home.findViewById(R.id.infoucs_shimmer_view).isShown());
        assertTrue(home.findViewById(R.id.justin_shimmer_view).isShown());
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.offers_recycler_view).isShown(), 20));

        // Each category row yields its name and a ">" in that order, so four categories give eight
        // entries.
        assertEquals(Arrays.asList("Food & Drinks", ">", "Travel", ">", "Software", ">", "Wellness", ">"),
                AppRun.texts(home.findViewById(R.id.offers_recycler_view)));
        // The strips scroll sideways: their first cards show, the others are in their lists.
        RecyclerView inFocus = home.findViewById(R.id.in_focus_recycler_view);
        // Only the first card's texts (title, then description) are checked, because cards past
        // the first may not be laid out.
        assertEquals(2, inFocus.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Brew House: 20% off", "A fifth off every coffee and bake."), AppRun.texts(inFocus.getChildAt(0)));
        RecyclerView recent = home.findViewById(R.id.just_in_recycler_view);
        assertEquals(3, recent.getAdapter().getItemCount());
        // subList(0, 4) keeps the first two cards' title and description out of the three items.
        assertEquals(Arrays.asList("Brew House: 20% off", "A fifth off every coffee and bake.",
                "Cloud Desk: 3 months free", "Three months of the team plan."), AppRun.texts(recent).subList(0, 4));
        // Once data arrive, all three placeholders are hidden.
        assertFalse(home.findViewById(R.id.offers_shimmer_view).isShown());
        assertFalse(home.findViewById(R.id.infoucs_shimmer_view).isShown());
        assertFalse(home.findViewById(R.id.justin_shimmer_view).isShown());
    }

    @Test
    public void anEmptyStripHides() throws Exception {
        Backend backend = AppRun.freshInstall();
        // Every offer is marked not in focus before sign-in, so the in-focus strip receives none.
        for (JsonElement offer : backend.data().getAsJsonArray("offers")) {
            offer.getAsJsonObject().addProperty("in_focus", false);
        }
        Activity home = HomeRun.signIn("asha", "asha@123");

        HomeTaps.openOffers(home);

        // The in-focus title, list and placeholder are all GONE, while the recent list stays
        // visible.
        assertEquals(View.GONE, home.findViewById(R.id.in_focus_text_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.in_focus_recycler_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.infoucs_shimmer_view).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.just_in_recycler_view).getVisibility());
    }
}
