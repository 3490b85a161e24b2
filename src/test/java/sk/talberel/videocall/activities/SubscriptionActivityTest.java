/*
 * Tests the premium screens against offers and purchases written into the "billing_stand_in"
 * shared preferences. Before each test, storeOffers adds two products as JSON details. buy adds a
 * purchase, which may come after a screen has opened but before its button is tapped. The tests
 * then check AppPreferences.isPremium, whether the screen is finishing and its result, and whether
 * GooglePlayApp.instance holds an interstitial ad. Each action is followed by idling the main
 * looper, because both results and finishing happen in posted work.
 */
package sk.talberel.videocall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.recommended.videocall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import preferences.AppPreferences;
import sk.talberel.videocall.GooglePlayApp;

/** The premium screens: the store's offers, a purchase, and leaving through a ready interstitial. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds details for one subscription offer whose token is the product id plus "-offer". The
     * caller's pricing phases are inserted, comma separated, inside the array, and commit writes
     * them synchronously before any screen reads them.
     */
    private void offer(String productId, String pricingPhases) {
        app.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE).edit()
                .putString("product_details_" + productId, "{\"productId\": \"" + productId + "\", \"subscriptionOfferDetails\": "
                        + "[{\"offerToken\": \"" + productId + "-offer\", \"pricingPhases\": [" + pricingPhases + "]}]}")
                .commit();
    }

    /**
     * Replaces the whole purchases set with just this product, so a second call drops the first
     * product.
     */
    private void buy(String productId) {
        app.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE).edit()
                .putStringSet("purchases", Collections.singleton(productId)).commit();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the activity through resume and then runs the looper, so the offers are already
     * listed when the method returns.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    private static View offerButton(Activity activity, int index) {
        // Each offer is a child row of buttons_wrap with its own button, so index 1 is the second
        // offer listed.
        return ((LinearLayout) activity.findViewById(R.id.buttons_wrap)).getChildAt(index).findViewById(R.id.button);
    }

    @Before
    public void storeOffers() {
        // A free 7-day phase followed by a yearly phase of 29990000 micros; the test expects the
        // row to show "Free trial: 7 days", taken from the free phase.
        offer("premium_trial_annual", "{\"formattedPrice\": \"Free\", \"priceAmountMicros\": 0, \"billingPeriod\": \"P7D\"}, "
                + "{\"formattedPrice\": \"29.99 EUR\", \"priceAmountMicros\": 29990000, \"billingPeriod\": \"P1Y\"}");
        // A single monthly phase at 4990000 micros, which the test expects to be shown as "4.99
        // EUR / 1 month".
        offer("premium_month", "{\"formattedPrice\": \"4.99 EUR\", \"priceAmountMicros\": 4990000, \"billingPeriod\": \"P1M\"}");
    }

    @Test
    public void theStoresOffersAreListedAndLeavingThePurchaseFlowBuysNothing() {
        SubscriptionActivity activity = open(SubscriptionActivity.class);
        LinearLayout offers = activity.findViewById(R.id.buttons_wrap);
        // One row for each offer seeded in storeOffers, with the trial listed first.
        assertEquals(2, offers.getChildCount());
        assertEquals("Free trial: 7 days", ((TextView) offers.getChildAt(0).findViewById(R.id.price_with_period)).getText().toString());
        assertEquals("4.99 EUR / 1 month", ((TextView) offers.getChildAt(1).findViewById(R.id.price_with_period)).getText().toString());

        // No purchase is recorded, so after the purchase flow the user is still not premium, the
        // screen stays open and restore stays hidden.
        offerButton(activity, 1).performClick();
        idle();
        assertFalse(AppPreferences.isPremium());
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.restore).getVisibility());
    }

    @Test
    public void aBoughtSubscriptionMakesTheUserPremiumAndStopsTheAds() {
        SubscriptionActivity activity = open(SubscriptionActivity.class);
        // The purchase is recorded after the screen has opened but before the button is tapped,
        // and that is enough for the tap to finish with RESULT_OK.
        buy("premium_month");
        offerButton(activity, 1).performClick();
        idle();
        assertTrue(AppPreferences.isPremium());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Once the user is premium, a request to load an interstitial is expected to leave no ad.
        GooglePlayApp.instance.loadInterstitialAd();
        idle();
        assertNull(GooglePlayApp.instance.interstitialAd);
    }

    @Test
    public void premiumLastsOnlyWhileTheStoreReportsThePurchase() {
        // The stored flag alone does not count: with no purchase in the store, opening the screen
        // leaves isPremium false.
        AppPreferences.getInstance().editor.putBoolean("subscription_active", true).commit();
        open(SubscriptionActivity.class);
        assertFalse(AppPreferences.isPremium());

        buy("premium_month");
        SubscriptionActivity activity = open(SubscriptionActivity.class);
        assertTrue(AppPreferences.isPremium());
        // The restore control is shown only once a purchase is present.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.restore).getVisibility());
    }

    @Test
    public void closingShowsAReadyInterstitialAndThenLeaves() {
        // The ad is loaded before the screen opens, so it is ready when close is tapped.
        GooglePlayApp.instance.loadInterstitialAd();
        idle();
        SubscriptionActivity activity = open(SubscriptionActivity.class);
        activity.findViewById(R.id.close).performClick();
        // Right after the tap the screen is still open, and it finishes only once the looper runs.
        assertFalse(activity.isFinishing());
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFreeOfferSharesTheInviteAndClosesAfterTheAd() {
        SubscriptionFreeActivity activity = open(SubscriptionFreeActivity.class);
        activity.findViewById(R.id.button_invite).performClick();
        // Inviting starts a chooser intent instead of a purchase.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());

        GooglePlayApp.instance.loadInterstitialAd();
        idle();
        activity.findViewById(R.id.close).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
