package com.google.android.material.datepicker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.AcceptPermissionsFragment;
import app.ui.PrivacyPolicyFragment;
import app.ui.UnlockCompleteFragment;
import sk.talberel.videocall.activities.SubscriptionActivity;

/**
 * The app's button click listeners, chosen by kind. 7: the subscription screen's manage button
 * opens the store's page of the bought subscription. 15: the unlock-complete dialog's button
 * closes it. 9 and 10: the first-run setup's permissions and privacy pages.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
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
            case 9: {
                // The setup's permissions page asks for the camera, the microphone and the contacts.
                AcceptPermissionsFragment fragment = (AcceptPermissionsFragment) target;
                com.karumi.dexter.Dexter.withContext(fragment.activity)
                        .withPermissions(AcceptPermissionsFragment.REQUIRED_PERMISSIONS)
                        .withListener(fragment.permissionsListener).check();
                return;
            }
            case 10: {
                // Accepting the privacy page without saving own cookie choices accepts both kinds.
                PrivacyPolicyFragment fragment = (PrivacyPolicyFragment) target;
                if (!fragment.consentPending) {
                    fragment.cookiePrefs.editor.putBoolean("analytical_cookies_enabled", true)
                            .putBoolean("marketing_cookies_enabled", true).commit();
                    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(fragment.activity);
                    analytics.setAnalyticsCollectionEnabled(true);
                    analytics.setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "true");
                }
                fragment.activity.showFragment(new AcceptPermissionsFragment());
                return;
            }
            default:
                return;
        }
    }
}
