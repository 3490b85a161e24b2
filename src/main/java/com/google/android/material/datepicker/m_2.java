package com.google.android.material.datepicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.Purchase;

import app.ui.UnlockCompleteFragment;
import sk.talberel.videocall.activities.SubscriptionActivity;

/**
 * The app's merged click listeners (R8 placed them in this package), chosen by kind. 7: the
 * subscription screen's manage button opens the store's page of the bought subscription. 15: the
 * unlock-complete dialog's button closes it.
 */
public final class m_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 7: {
                SubscriptionActivity activity = (SubscriptionActivity) target;
                Purchase purchase = activity.purchaseHolder.value;
                Uri page = Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
                        .appendQueryParameter("sku", purchase.getProducts().get(0))
                        .appendQueryParameter("package", activity.getPackageName()).build();
                activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
                return;
            }
            case 15:
                ((UnlockCompleteFragment) target).dismiss();
                return;
            default:
                return;
        }
    }
}
