/*
 * Runs one of three startup steps, picked by kind, as a no-argument Kotlin function that always
 * returns Unit. Kind 1 is the entry on the main screen: it wraps a kind-0 task in an
 * ActionCallback and either fires that callback at once or hands it to the consent request. Kind 0
 * asks AdsHelper whether ads may be shown, queues MainStartupRunnable for after ad initialisation,
 * and creates the billing manager in either case. Any other kind drives the start screen, either
 * queuing an app-open ad behind a loading view or continuing straight into the app.
 */
package app.listeners2;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbl;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbn;
import com.google.android.gms.internal.consent_sdk.zzcr;

import app.ads.AdsHelper;
import databinding.StartAppActivityBinding;
import app.schedule.ActionCallback;
import app.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;
import sk.talberel.videocall.GooglePlayApp;
import sk.talberel.videocall.activities.MainActivity;
import sk.talberel.videocall.activities.StartAppActivity;

public final class ActivityStartTask implements kotlin.jvm.functions.Function0 {
    /**
     * Selects the branch in invoke: 0 and 1 expect a MainActivity as target and every other value
     * a StartAppActivity, so a mismatched pair fails with ClassCastException.
     */
    public final int kind;
    public final AdsHelper helper;
    public final AppCompatActivity target;

    public ActivityStartTask(AdsHelper adsHelper, AppCompatActivity target, int kind) {
        this.kind = kind;
        this.helper = adsHelper;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        AppCompatActivity target = this.target;
        AdsHelper adsHelper = this.helper;
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                if (adsHelper.canShow(activity)) {
                    activity.app.runAfterAdsInit(new MainStartupRunnable(0, activity));
                }
                // billingManager is assigned whether or not ads can be shown.
                activity.billingManager = new com.google.android.gms.common.api.internal.BillingManager(activity, activity.billingCallback);
                return unit;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                ActivityStartTask initTask = new ActivityStartTask(adsHelper, mainActivity, 0);
                // getClass() throws NullPointerException when adsHelper is null, before any
                // consent work starts.
                adsHelper.getClass();
                ActionCallback actionCallback = new ActionCallback(1, initTask);
                // Ads are initialised only once consent allows requesting them.
                if (zza.zza(mainActivity).zzb().canRequestAds()) {
                    actionCallback.onConsentFormDismissed(null);
                } else {
                    zzbn zzc = zza.zza(mainActivity).zzc();
                    zzcr.zza();
                    zzc.zzb(new zzbl(mainActivity, actionCallback), new zzbm(actionCallback));
                }
                return unit;

            default:
                StartAppActivity startAppActivity = (StartAppActivity) target;
                // When ads can't be shown, continueToApp(null) is called directly and the loading
                // view is not touched.
                if (adsHelper.canShow(startAppActivity)) {
                    GooglePlayApp.instance.runAfterAdsInit(new AppOpenAdTask(startAppActivity, 1));
                    AppUtils.show(((StartAppActivityBinding) startAppActivity.binding.getValue()).loadingView);
                } else {
                    startAppActivity.continueToApp(null);
                }
                return unit;
        }
    }
}
