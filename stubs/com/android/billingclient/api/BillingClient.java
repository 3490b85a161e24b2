/*
 * Answers from stored test data instead of connecting to Google Play: startConnection reports OK
 * at once and the client never calls onBillingServiceDisconnected, unlike Play Billing, which
 * binds to the Play Store's billing service and can lose that connection.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play Billing's BillingClient (Play Billing, com.android.billingclient:billing, which no registry here serves). It
 * answers unpaid: the user owns nothing and a purchase flow ends without a purchase
 * (USER_CANCELED). Everything it knows lies in the app's SharedPreferences "billing_stand_in",
 * which only a test writes:
 * - "product_details_" + product id: the product's details as JSON (see ProductDetails); a product
 *   without them is not found by a details query;
 * - "purchases": a string set of product ids that the user has bought. Only then does a purchase
 *   query report that product, a purchase flow for it end with its purchase, and acknowledging
 *   its purchase succeed.
 * Every answer comes on the main thread.
 */
public final class BillingClient {
    private final SharedPreferences settings;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.settings = context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new QueryProductDetailsResult(new ArrayList<>())));
            return;
        }
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            String json = settings.getString("product_details_" + product.productId, null);
            if (json == null) {
                continue;
            }
            try {
                found.add(new ProductDetails(json));
            } catch (JSONException e) {
                throw new IllegalStateException("Bad product details for " + product.productId, e);
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), new QueryProductDetailsResult(found)));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        // The query's product type is ignored, so every stored id is reported whatever type was
        // asked for, while Play Billing returns only purchases of the requested type.
        for (String productId : settings.getStringSet("purchases", Collections.emptySet())) {
            purchases.add(purchaseOf(productId));
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return disconnected();
        }
        // Only the first product is read, and the activity and offer token are ignored; no
        // purchase screen is shown, and the outcome depends only on the stored ids.
        String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
        if (settings.getStringSet("purchases", Collections.emptySet()).contains(productId)) {
            List<Purchase> purchases = Collections.singletonList(purchaseOf(productId));
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), purchases));
        } else {
            post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "The user left the purchase flow."), null));
        }
        return result(BillingResponseCode.OK, "");
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        if (!ready) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        String productId = productIdOf(params.purchaseToken);
        if (!settings.getStringSet("purchases", Collections.emptySet()).contains(productId)) {
            post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase has this token.")));
            return;
        }
        post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK, "")));
    }

    // The purchase token names the bought product, so that acknowledging can find it again.
    private Purchase purchaseOf(String productId) {
        try {
            JSONObject json = new JSONObject()
                    .put("productId", productId)
                    .put("purchaseToken", "purchase:" + productId)
                    .put("purchaseState", Purchase.PurchaseState.PURCHASED);
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String productIdOf(String purchaseToken) {
        return purchaseToken.startsWith("purchase:") ? purchaseToken.substring("purchase:".length()) : null;
    }

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected.");
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public @interface ProductType {
        String SUBS = "subs";
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener purchasesUpdatedListener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.purchasesUpdatedListener = listener;
            return this;
        }

        public BillingClient build() {
            if (purchasesUpdatedListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(context, purchasesUpdatedListener);
        }
    }
}
