package engage.thesyndicatespace.ui.components.main;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.ui.components.home.HomeRun;

/**
 * A user's step on Home for the offers tests: the offers tab, with its categories shown.
 */
public final class HomeTaps {

    private HomeTaps() {
    }

    /** Taps the Offers tab and waits until its categories show. */
    public static void openOffers(Activity home) throws Exception {
        HomeRun.selectTab(home, R.id.action_offers);
        // Both the list shown and at least one laid-out row are needed; on timeout, the message
        // lists the screen's texts.
        if (!AppRun.idleUntil(() -> home.findViewById(R.id.offers_recycler_view).isShown()
                && ((RecyclerView) home.findViewById(R.id.offers_recycler_view)).getChildCount() > 0, 20)) {
            throw new AssertionError("the offers tab showed no categories: " + AppRun.texts(home));
        }
    }
}
