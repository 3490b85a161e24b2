package com.android.billingclient.api;

/**
 * Stand-in for Play Billing's ProductDetailsResponseListener (Play Billing, com.android.billingclient:billing, which no registry here serves): told the
 * answer to a product-details query.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult);
}
