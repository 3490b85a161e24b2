package androidx.lifecycle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.android.gms.common.api.internal.BillingManager;

import app.ui.NoAdDialogFragment;
import sk.talberel.videocall.activities.GuideActivity;

/**
 * Runs one of several tasks on its target, chosen by kind. 20: the rewarded ad that the guide
 * screen's user asked for could not be had; its button comes back and the no-ad sheet offers the
 * other ways. 27: the billing manager asks the store for the user's subscriptions.
 */
public final class TargetRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TargetRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 20: {
                GuideActivity guideActivity = (GuideActivity) target;
                if (!guideActivity.unlockRequested) {
                    return;
                }
                guideActivity.unlockRequested = false;
                guideActivity.setUnlocking(false);
                new NoAdDialogFragment().show(guideActivity.getSupportFragmentManager(), null);
                return;
            }
            default: {
                BillingManager billingManager = (BillingManager) target;
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
                ((BillingClient) billingManager.client).queryPurchasesAsync(params, (billingResult, purchases) -> {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        billingManager.callback.onPurchaseHistoryResponse(purchases);
                    }
                });
                return;
            }
        }
    }
}
