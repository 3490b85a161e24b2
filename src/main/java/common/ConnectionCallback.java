/*
 * Billing client callback that records connection state on the shared BillingManager and releases
 * a waiting task once setup succeeds. A failed setup leaves connected unchanged and does not run
 * the task. A later disconnect sets connected back to false.
 */
package common;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.google.android.gms.common.api.internal.BillingManager;

/**
 * Connects the billing manager's client, then runs the task that waited for the connection.
 */
public final class ConnectionCallback implements BillingClientStateListener {
    public final BillingManager manager;
    public final Runnable task;

    public ConnectionCallback(BillingManager manager, Runnable task) {
        this.manager = manager;
        this.task = task;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any other response code, such as SERVICE_UNAVAILABLE, neither sets connected nor runs
        // the task.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Set before the task runs, so the task already sees the client as connected.
            manager.connected = true;
            task.run();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.connected = false;
    }
}
