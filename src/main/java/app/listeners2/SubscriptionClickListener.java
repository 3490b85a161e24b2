/*
 * Click handler that starts a purchase of the product it was built with, through the subscription
 * activity's billing manager. Both branches of the kind switch make the same call, so kind has no
 * effect.
 */
package app.listeners2;

import android.view.View;

import com.android.billingclient.api.ProductDetails;

import sk.talberel.videocall.activities.SubscriptionActivity;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionActivity activity;
    /**
     * The product is fixed at construction, so each product needs its own listener instance.
     */
    public final ProductDetails item;

    public SubscriptionClickListener(  SubscriptionActivity activity, ProductDetails item, int kind ) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick( View view ) {
        int kind = this.kind;
        SubscriptionActivity subscriptionActivity = this.activity;
        ProductDetails item = this.item;
        switch (kind) {
            case 0:

                subscriptionActivity.billingManager.purchase(item);
                break;
            default:

                subscriptionActivity.billingManager.purchase(item);

        }
    }
}
