package common;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.common.api.internal.i0_2;

/**
 * Connects the billing manager's client, then runs the task that waited for the connection.
 */
public final class ConnectionCallback implements BillingClientStateListener {
    public final i0_2 manager;
    public final Runnable task;

    public ConnectionCallback(i0_2 manager, Runnable task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            manager.a = true;
            task.run();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.a = false;
    }
}
