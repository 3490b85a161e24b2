/*
 * Carries Play Billing events back to the screen it was given: type 0 works with a MainActivity,
 * type 1 with a SubscriptionActivity, and connectBilling treats any non-zero type as the
 * subscription screen. connectBilling queues work on that screen's BillingManager. Each task runs
 * at once when the manager reports connected; otherwise it is handed to a ConnectionCallback along
 * with a new connection attempt. For the subscription screen, the product ids chosen in
 * connectBilling are stored on the activity so that onProductDetailsResponse can match returned
 * details to annual and monthly slots. After that match, a UI-thread runnable takes over;
 * purchases are then acknowledged, and onSubscriptionPurchased records the subscription and closes
 * the screen.
 */
package app.listeners2;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;
import com.google.android.gms.common.api.internal.BillingManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import billing.BillingCallback;
import preferences.AppPreferences;
import common.ConnectionCallback;
import kotlin.jvm.internal.Intrinsics;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.SubscriptionActivity;
import ca.TargetArgumentRunnable;

public final class BillingActivityCallback extends BillingCallback {
    public final int type;
    public final BaseThemedActivity activity;

    public BillingActivityCallback(BaseThemedActivity activityHost, int type) {
        this.type = type;
        this.activity = activityHost;
    }

    @Override // billing.BillingCallback
    public final void connectBilling() {
        BaseThemedActivity activityHost = this.activity;
        switch (this.type) {
            case 0:
                BillingManager billingManager = ((MainActivity) activityHost).billingManager;
                // A null manager throws UninitializedPropertyAccessException naming billingManager
                // before anything is queued.
                if (billingManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingManager");
                    throw null;
                }
                androidx.lifecycle.TargetRunnable taskRunnable = new androidx.lifecycle.TargetRunnable(billingManager, 27);
                // When connected, the task runs on the current thread right away; otherwise
                // startConnection is called with a ConnectionCallback that holds both the manager
                // and the task.
                if (billingManager.connected) {
                    taskRunnable.run();
                    return;
                } else {
                    ((BillingClient) billingManager.client).startConnection(new ConnectionCallback(billingManager, taskRunnable));
                    return;
                }
            default:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) activityHost;
                // Ids come from the subscription_ids preference as a comma-separated list; an
                // empty value falls back to the two built-in ids.
                String configuredIds = AppPreferences.getInstance().getString("subscription_ids");
                if (configuredIds.isEmpty()) {
                    configuredIds = "premium_trial_annual, premium_month";
                }
                // All whitespace is removed before splitting, e.g. "premium_trial_annual,
                // premium_month" becomes [premium_trial_annual, premium_month].
                String[] productIds = configuredIds.replaceAll("\\s+", "").split(",");
                // Only exactly two ids are accepted, the first as annual and the second as
                // monthly. "a,b,c" or a single id leaves both fields unset and queues nothing.
                // "a,b," still counts as two, because split drops trailing empty strings.
                if (productIds.length == 2) {
                    subscriptionActivity.annualProductId = productIds[0];
                    subscriptionActivity.monthlyProductId = productIds[1];
                    ArrayList products = new ArrayList();
                    // One QueryProductDetailsParams.Product is built per id, in the same order as
                    // productIds.
                    for (String productId : productIds) {
                        QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                        productBuilder.setProductId(productId);
                        if (productId == null) {
                            throw new IllegalArgumentException("Product id must be provided.");
                        }
                        products.add(productBuilder.build());
                    }
                    BillingManager billingManager2 = subscriptionActivity.billingManager;
                    billingManager2.getClass();
                    // The product list is passed into this task together with the manager. When
                    // already connected it runs before the second task below.
                    TargetArgumentRunnable databaseTask = new TargetArgumentRunnable(23, billingManager2, products);
                    if (billingManager2.connected) {
                        databaseTask.run();
                    } else {
                        ((BillingClient) billingManager2.client).startConnection(new ConnectionCallback(billingManager2, databaseTask));
                    }
                    // The second task is built the same way as the one MainActivity queues in case
                    // 0, so both screens run it.
                    BillingManager billingManager3 = subscriptionActivity.billingManager;
                    billingManager3.getClass();
                    androidx.lifecycle.TargetRunnable taskRunnable2 = new androidx.lifecycle.TargetRunnable(billingManager3, 27);
                    if (billingManager3.connected) {
                        taskRunnable2.run();
                        return;
                    } else {
                        ((BillingClient) billingManager3.client).startConnection(new ConnectionCallback(billingManager3, taskRunnable2));
                        return;
                    }
                }
                return;
        }
    }

    @Override // billing.BillingCallback
    public void onPurchaseHistoryResponse(List purchases) {
        switch (this.type) {
            case 1:
                // The base handling runs for every type; type 1 then also puts
                // SubscriptionRunnable 0 on the UI thread.
                super.onPurchaseHistoryResponse(purchases);
                ((SubscriptionActivity) this.activity).runOnUiThread(new SubscriptionRunnable(this, 0));
                return;
            default:
                super.onPurchaseHistoryResponse(purchases);
                return;
        }
    }

    @Override // billing.BillingCallback
    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
        switch (this.type) {
            case 1:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.activity;
                // Response code 0 is BillingClient.BillingResponseCode.OK. Any other code, or OK
                // with an empty list, falls through to the failure toast.
                if (billingResult.getResponseCode() == 0) {
                    List detailsList = productDetailsResult.getProductDetailsList();
                    if (!detailsList.isEmpty()) {
                        Iterator it = detailsList.iterator();
                        while (it.hasNext()) {
                            ProductDetails productDetails = (ProductDetails) it.next();
                            // Details whose id matches neither stored id are skipped. The slots
                            // are never cleared here, so details kept from an earlier response
                            // still count toward the check below.
                            if (productDetails.getProductId().equals(subscriptionActivity.annualProductId)) {
                                subscriptionActivity.annualDetails = productDetails;
                            } else if (productDetails.getProductId().equals(subscriptionActivity.monthlyProductId)) {
                                subscriptionActivity.monthlyDetails = productDetails;
                            }
                        }
                        // If either plan is still missing, the method returns with no toast and no
                        // UI update.
                        if (subscriptionActivity.monthlyDetails == null || subscriptionActivity.annualDetails == null) {
                            return;
                        }
                        subscriptionActivity.runOnUiThread(new SubscriptionRunnable(this, 1));
                        return;
                    }
                }
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(subscriptionActivity, "Failed to load subscriptions details.", 0).show();
                return;
            default:
                return;
        }
    }

    @Override // billing.BillingCallback
    public void onPurchasesUpdated(ArrayList purchases) {
        switch (this.type) {
            case 1:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.activity;
                // The progress view is shown for every update, including an empty list, for which
                // nothing else happens.
                subscriptionActivity.getBinding().progressView.setVisibility(View.VISIBLE);
                if (!purchases.isEmpty()) {
                    // Only the first purchase in the list is acknowledged; any others are left as
                    // they are.
                    Purchase purchase = (Purchase) purchases.get(0);
                    subscriptionActivity.billingManager.acknowledgePurchase(purchase.getPurchaseToken());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // billing.BillingCallback
    public void onSubscriptionPurchased() {
        switch (this.type) {
            case 1:
                SubscriptionActivity subscriptionActivity = (SubscriptionActivity) this.activity;
                AppPreferences appPreferences = AppPreferences.getInstance();
                // Each flag is committed synchronously on its own, so subscription_active is saved
                // even if the second commit fails.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appPreferences.editor;
                editor.putBoolean("subscription_active", true);
                editor.commit();
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) appPreferences.editor;
                editor2.putBoolean("subscription_auto_renewing", true);
                editor2.commit();
                // Clears the interstitial held on the app instance, so code reading it afterwards
                // finds null.
                GooglePlayApp.instance.interstitialAd = null;
                // -1 is Activity.RESULT_OK, returned to the screen that started this one before it
                // finishes.
                subscriptionActivity.setResult(-1);
                subscriptionActivity.finish();
                return;
            default:
                return;
        }
    }

    @Override // billing.BillingCallback
    public final void refreshMainUi() {
        switch (this.type) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                // runOnUiThread runs startup runnable 1 at once when already on the UI thread and
                // posts it to the main queue otherwise.
                mainActivity.runOnUiThread(new MainStartupRunnable(1, mainActivity));
                return;
            default:
                return;
        }
    }
}
