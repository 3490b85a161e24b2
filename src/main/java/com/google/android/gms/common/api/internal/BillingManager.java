package com.google.android.gms.common.api.internal;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import billing.BillingCallback;
import common.ConnectionCallback;

/**
 * The app's billing manager: one screen's Play Billing client. It connects at once and then lets
 * the screen's callback ask for what it needs; purchases, their acknowledgement and the queries'
 * answers go to that callback.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    /** Whether the client is connected. */
    public boolean connected;
    public final Activity activity;
    public final BillingCallback callback;
    /** The BillingClient. */
    public final Object client;

    public BillingManager(Activity activity, BillingCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.client = BillingClient.newBuilder(activity).setListener(this).build();
        ((BillingClient) client).startConnection(new ConnectionCallback(this, callback::connectBilling));
    }

    /** Acknowledges the bought purchase; once the store accepts, the subscription counts. */
    public final void acknowledgePurchase(String purchaseToken) {
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
        ((BillingClient) client).acknowledgePurchase(params, billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                callback.onSubscriptionPurchased();
            }
        });
    }

    /** Opens the store's purchase flow for the product's first offer. */
    public final void purchase(ProductDetails productDetails) {
        String offerToken = productDetails.getSubscriptionOfferDetails().get(0).getOfferToken();
        BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails).setOfferToken(offerToken).build();
        BillingFlowParams params = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(productParams)).build();
        ((BillingClient) client).launchBillingFlow(activity, params);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            callback.onPurchasesUpdated(new ArrayList(purchases));
        }
    }
}
