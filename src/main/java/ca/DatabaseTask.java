package ca;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.android.gms.common.api.internal.i0_2;

import java.util.List;

/**
 * The app's merged Runnables, chosen by kind. 23: the billing manager asks the store for the
 * details of the listed products.
 */
public final class DatabaseTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DatabaseTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 23: {
                i0_2 billingManager = (i0_2) target;
                QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList((List) argument).build();
                ((BillingClient) billingManager.d).queryProductDetailsAsync(params, billingManager.callback::onProductDetailsResponse);
                return;
            }
            default:
                return;
        }
    }
}
