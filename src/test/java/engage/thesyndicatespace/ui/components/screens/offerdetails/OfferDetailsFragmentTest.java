/*
 * Robolectric tests sign in as asha, open the offers screen through HomeTaps and tap an offer card
 * in a given strip. They check the details screen and its action button: copying a coupon and
 * opening the offer page, or storing a get-in-touch mail in the backend data. open does a fresh
 * install, keeps its Backend in a field, and hands over to signInAndOpen, which keeps the
 * signed-in activity. A test that must change data first calls freshInstall itself and then
 * signInAndOpen.
 */
package engage.thesyndicatespace.ui.components.screens.offerdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import engage.thesyndicatespace.AppRun;
import engage.thesyndicatespace.R;
import engage.thesyndicatespace.WebViewActivity;
import engage.thesyndicatespace.backend.Backend;
import engage.thesyndicatespace.ui.components.home.HomeRun;
import engage.thesyndicatespace.ui.components.main.HomeTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * An offer's details and redeeming it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailsFragmentTest {

    /**
     * Set by open or by a test's own freshInstall, and read afterwards to check stored mails.
     */
    private Backend backend;
    /**
     * Set by signInAndOpen. text and the tests read views from it.
     */
    private Activity home;

    @Test
    public void inFocusAndRecentCardsOpenTheirOffers() throws Exception {
        open(R.id.in_focus_recycler_view, "Sky Lines: lounge access");

        assertEquals("Sky Lines: lounge access", text(R.id.toolbar_title_text_view));
        assertTrue(AppRun.texts(home).contains("Fly Sky Lines on business and wait in the lounge for free, with a guest."));
        // The created date is five days before today, in MMM dd form.
        assertEquals(LocalDate.now().minusDays(5).format(DateTimeFormatter.ofPattern("MMM dd", Locale.getDefault())),
                text(R.id.offer_created_date));
        // The button label depends on the offer: Sky Lines shows Get in touch, and Cloud Desk
        // shows Copy coupon code.
        assertEquals("Get in touch", text(R.id.offer_action_button));
        // The offer picture is the first child of cardView4. Waiting for a drawable shows that the
        // image finished loading.
        ImageView picture = (ImageView) ((ViewGroup) home.findViewById(R.id.cardView4)).getChildAt(0);
        assertTrue(AppRun.idleUntil(() -> picture.getDrawable() != null, 10));

        home.onBackPressed();
        // Back returns to the offers screen, where the just_in strip holds the recent cards.
        AppRun.idleUntil(() -> home.findViewById(R.id.just_in_recycler_view) != null, 10);
        AppRun.tap(home.findViewById(R.id.just_in_recycler_view), "Cloud Desk: 3 months free");
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.offer_details_layout) != null
                && home.findViewById(R.id.offer_details_layout).isShown(), 20));

        assertEquals("Cloud Desk: 3 months free", text(R.id.toolbar_title_text_view));
        assertEquals("Copy coupon code", text(R.id.offer_action_button));
    }

    @Test
    public void redeemingACouponCopiesItsCodeAndOpensTheOffersPage() throws Exception {
        open(R.id.in_focus_recycler_view, "Brew House: 20% off");

        AppRun.tap(home.getWindow().getDecorView(), "Copy coupon code");

        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        // trim allows whitespace around the copied code.
        assertEquals("SYND20", clipboard.getText().toString().trim());
        assertEquals("Coupon code copied!!", ShadowToast.getTextOfLatestToast());
        // The offer page opens in WebViewActivity. The offer name and URL travel in a bundle under
        // EXTRA_INTENT.
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        Bundle extras = page.getBundleExtra(Intent.EXTRA_INTENT);
        assertEquals("Brew House: 20% off", extras.getString("offer_name"));
        assertEquals("https://brewhouse.example/offers", extras.getString("offer_web_url"));
    }

    @Test
    public void gettingInTouchMailsTheVendor() throws Exception {
        open(R.id.in_focus_recycler_view, "Sky Lines: lounge access");

        AppRun.tap(home.getWindow().getDecorView(), "Get in touch");

        assertTrue(AppRun.idleUntil(() -> "We will get in touch with you soon.".equals(ShadowToast.getTextOfLatestToast()), 20));
        JsonArray mails = backend.data().getAsJsonArray("offer_mails");
        // Exactly one mail row is stored, holding both asha's and the vendor's details.
        assertEquals(1, mails.size());
        JsonObject mail = mails.get(0).getAsJsonObject();
        assertEquals("asha@northwind.example", mail.get("user_email").getAsString());
        assertEquals("Asha", mail.get("user_name").getAsString());
        assertEquals("Sky Lines: lounge access", mail.get("offer_title").getAsString());
        assertEquals("Travel", mail.get("offer_category_name").getAsString());
        assertEquals("partners@skylines.example", mail.get("to_email").getAsString());
        assertEquals("9876543210", mail.get("user_mobile").getAsString());
    }

    @Test
    public void withNoCreditsLeftRedeemingAsksToBuyCredits() throws Exception {
        backend = AppRun.freshInstall();
        // Setting used_credits to 40 on credits row 501 before sign-in uses up asha's credits, so
        // redeeming is refused. The value is stored as a string, like the other fields.
        backend.find("credits", "id", "501").addProperty("used_credits", "40");
        signInAndOpen(R.id.in_focus_recycler_view, "Brew House: 20% off");

        AppRun.tap(home.getWindow().getDecorView(), "Copy coupon code");

        assertTrue(AppRun.idleUntil(() -> AppRun.texts(home).contains("Purchase credits to avail the offer"), 5));
        // A refused redemption starts no page and stores no mail.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, backend.data().getAsJsonArray("offer_mails").size());
    }

    private void open(int strip, String offer) throws Exception {
        backend = AppRun.freshInstall();
        signInAndOpen(strip, offer);
    }

    private void signInAndOpen(int strip, String offer) throws Exception {
        home = HomeRun.signIn("asha", "asha@123");
        HomeTaps.openOffers(home);
        AppRun.tap(home.findViewById(strip), offer);
        // Waits until the details layout is shown, not just attached, before callers read its
        // views.
        assertTrue(AppRun.idleUntil(() -> home.findViewById(R.id.offer_details_layout) != null
                && home.findViewById(R.id.offer_details_layout).isShown(), 20));
    }

    private String text(int id) {
        // Looks the id up in the current activity each time, so it reads whichever screen is open.
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
