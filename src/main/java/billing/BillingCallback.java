package billing;

import android.content.SharedPreferences;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.ArrayList;
import java.util.List;

import preferences.AppPreferences;

/**
 * What the BillingManager reports to the screen that owns it. The purchase query decides
 * the premium flag: the user is premium exactly while the store reports a bought subscription.
 */
public abstract class BillingCallback {
    /** The bought subscription that the last purchase query reported, or null. */
    public Purchase value;

    /** The client is connected: the screen asks for what it needs. */
    public abstract void connectBilling();

    public void onPurchaseHistoryResponse(List list) {
        value = null;
        for (Object purchase : list) {
            if (((Purchase) purchase).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                value = (Purchase) purchase;
            }
        }
        SharedPreferences.Editor editor = AppPreferences.getInstance().editor;
        editor.putBoolean("subscription_active", value != null);
        editor.commit();
        refreshMainUi();
    }

    public void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
    }

    public void onPurchasesUpdated(ArrayList arrayList) {
    }

    public void onSubscriptionPurchased() {
    }

    public void refreshMainUi() {
    }
}
