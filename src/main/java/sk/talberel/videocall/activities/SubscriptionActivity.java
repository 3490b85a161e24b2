package sk.talberel.videocall.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.TargetFunction0;

import com.android.billingclient.api.ProductDetails;
import com.google.android.gms.common.api.internal.BillingManager;
import com.recommended.videocall.R;

import app.listeners2.BaseThemedActivity;
import app.listeners2.BillingActivityCallback;
import app.listeners2.SubscriptionClickListener;
import app.listeners2.VerificationClickListener;
import databinding.SubscriptionActivityBinding;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The premium membership screen: the store's two subscriptions as offers, bought through the
 * billing manager. Its BillingActivityCallback (type 1) loads the offers and, once a purchase is
 * acknowledged, stores the membership and closes the screen with RESULT_OK.
 */
public class SubscriptionActivity extends BaseThemedActivity {
    public static final int DEFAULT_STATE = 0;
    public static final int DEFAULT_VALUE = 0;

    private final Lazy binding = LazyKt.lazy(new TargetFunction0(this, 2));
    public BillingActivityCallback purchaseHolder;
    public BillingManager billingManager;
    public String annualProductId;
    public String monthlyProductId;
    public ProductDetails annualDetails;
    public ProductDetails monthlyDetails;
    public LinearLayout buttonsWrap;
    public View primaryOption;
    public View secondaryOption;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        buttonsWrap = findViewById(R.id.buttons_wrap);
        getBinding().close.setOnClickListener(new VerificationClickListener(getIntent().getBooleanExtra("show_ad", true), this));
        purchaseHolder = new BillingActivityCallback(this, 1);
        billingManager = new BillingManager(this, purchaseHolder);
    }

    public final SubscriptionActivityBinding getBinding() {
        return (SubscriptionActivityBinding) binding.getValue();
    }

    /** The offer shown first; it fades in with the membership's bonuses. */
    public final View getHeaderView() {
        return secondaryOption;
    }

    /** The offer revealed last, whose button then bounces. */
    public final View getDelayedView() {
        return primaryOption;
    }

    public final View primaryOptionView() {
        return primaryOption;
    }

    public final View secondaryOptionView() {
        return secondaryOption;
    }

    /** An offer at its price per period. */
    public final View createOptionView(ProductDetails product, ProductDetails.PricingPhase phase, LinearLayout wrap) {
        View option = getLayoutInflater().inflate(R.layout.item_subscription_option, wrap, false);
        ((TextView) option.findViewById(R.id.price_with_period)).setText(getString(R.string.price_with_period, phase.getFormattedPrice(), readablePeriod(phase.getBillingPeriod())));
        option.findViewById(R.id.button).setOnClickListener(new SubscriptionClickListener(this, product, 0));
        return option;
    }

    /** An offer that starts with a free trial of the given period, then costs its price. */
    public final View createTrialOptionView(ProductDetails product, ProductDetails.PricingPhase phase, String trialPeriod, LinearLayout wrap) {
        View option = getLayoutInflater().inflate(R.layout.item_subscription_option, wrap, false);
        ((TextView) option.findViewById(R.id.price_with_period)).setText(getString(R.string.free_trial_period, readablePeriod(trialPeriod)));
        ((TextView) option.findViewById(R.id.recurring_billing)).setText(getString(R.string.price_with_period, phase.getFormattedPrice(), readablePeriod(phase.getBillingPeriod())));
        option.findViewById(R.id.button).setOnClickListener(new SubscriptionClickListener(this, product, 1));
        return option;
    }

    /** A store's billing period (ISO 8601: P7D, P1W, P1M, P1Y) as a person reads it: 7 days, 1 month. */
    public final String readablePeriod(String period) {
        java.util.regex.Matcher parts = java.util.regex.Pattern.compile("P(\\d+)([DWMY])").matcher(period);
        parts.matches();
        int count = Integer.parseInt(parts.group(1));
        int unit = "DWMY".indexOf(parts.group(2));
        int[] plurals = {R.plurals.period_days, R.plurals.period_weeks, R.plurals.period_months, R.plurals.period_years};
        return getResources().getQuantityString(plurals[unit], count, count);
    }
}
