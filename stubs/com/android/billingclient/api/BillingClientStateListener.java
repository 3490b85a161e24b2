package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's BillingClientStateListener (Play Billing, com.android.billingclient:billing, which no registry here serves):
 * told when the connection to the billing service is set up or lost.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
