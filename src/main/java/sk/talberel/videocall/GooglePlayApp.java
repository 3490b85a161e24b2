/*
 * Application subclass that keeps process-wide state for ads and in-app review: the loaded
 * interstitial and rewarded ads, their loading flags, and a review manager, all reachable through
 * the static instance. onCreate runs initialize, which sets the instance and applies the saved
 * night mode, and then creates an AdsHelper. Ad loads are guarded by flags, so a second call while
 * a load is in flight starts nothing. Load results arrive in listener classes that receive this
 * object. Review info must be requested through requestReview before launchReviewFlow can show
 * anything.
 */
package sk.talberel.videocall;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.zzbmj;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.recommended.videocall.R;

import adlisteners.AdDismissListener;

import app.ads.AdsHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.RequestConfiguration;

import androidx.emoji2.text.EmojiCompat;

import callbacks.BackgroundTask;
import callbacks.InterstitialLoadCallback;
import callbacks.RewardedLoadListener;

import kotlin.collections.CollectionsKt;

import preferences.AppPreferences;
import com.google.android.play.core.review.ReviewManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;



import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import listeners.RewardedAdReadyListener;



import com.google.android.gms.ads.MobileAds;

import androidx.multidex.MultiDex;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;



import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.appcompat.app.AppCompatDelegate;

public final class GooglePlayApp extends Application {
    /**
     * Assigned in initialize, so it stays null until onCreate has run.
     */
    public static GooglePlayApp instance;
    public static boolean startedFlag;
    public static boolean resumedFlag;
    public static boolean pausedFlag;
    public static boolean shownFlag;
    public static boolean readyFlag;
    // Requests that the main screen acts on once it has started (MainStartupRunnable), then clears.
    public static boolean rewardedPending;
    public static boolean interstitialPending;
    public static boolean reviewPending;
    public static boolean appOpenPending;
    public static int rewardAmount;
    public RewardedAd rewardedAd;
    public boolean rewardedAdLoading;
    public zzbmj interstitialAd;
    public boolean interstitialAdLoading;
    public AdsHelper adsHelper;
    public boolean adsInitialized;
    public ReviewManager reviewManager;
    public zzbsn nativeAd;
    public ReviewInfo reviewInfo;
    public final ArrayList nativeAdQueue = new ArrayList<>();

    /**
     * Forwards to the framework attachBaseContext and then installs MultiDex, so secondary dex
     * files are available before onCreate runs.
     */
    public final void attachBase(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    @Override
    public final void attachBaseContext(Context context) {
        attachBase(context);
        MultiDex.install(this);
    }

    /**
     * Runs the runnable at once when adsInitialized is already true. Otherwise it sets the ads
     * request configuration and hands the runnable to a BackgroundTask on the IO dispatcher. Each
     * call made while the flag is still false repeats the configuration and launches another task.
     */
    public final void runAfterAdsInit(Runnable runnable) {
        if (adsInitialized) {
            runnable.run();
            return;
        }
        // Registers the test devices before the ads SDK is started in the background.
        ArrayList testDeviceIds = new ArrayList<>();
        List deviceIds = CollectionsKt.listOf(new String[]{"7FEF89A80A42372BEC7C3013C57A412A", "55E73BEB6269E85551C4F76365D7D852",
                "26A2AFDE0170AE8BFD80768D37BC3568", "75C71BC530F8BCA224CEA27680662958",
                "4F6ED906DF1E099079FC80E3A6459D09"});
        testDeviceIds.clear();
        testDeviceIds.addAll(deviceIds);
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Set before the task is launched, so the configuration is already in place when the task
        // runs.
        MobileAds.setRequestConfiguration(configuration);
        BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new BackgroundTask(this, runnable, null, 0));
    }

    public final boolean isInterstitialReady() {
        // A non-null ad is the only test; the loading flag is not consulted.
        return interstitialAd != null;
    }

    // Opens the Play Store in-app review dialog for the previously requested review info.
    public final void launchReviewFlow(Activity activity) {
        ReviewInfo info = this.reviewInfo;
        // Does nothing unless both the review info and the manager are present, so a call made
        // before review info is stored is a silent no-op.
        if (info != null) {
            ReviewManager client = reviewManager;
            if (client != null) {
                client.launchReviewFlow(activity, info);
            }
        }
    }

    public final void loadInterstitialAd() {
        // Skipped for premium users, while a request is in flight, or when an ad is already held.
        // The loading flag is set before the asynchronous load, so a second call made before the
        // callback fires starts nothing.
        if (!AppPreferences.isPremium() && !interstitialAdLoading && interstitialAd == null) {
            interstitialAdLoading = true;
            InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
            String adUnitId = getString(R.string.interstitial_ad_unit_id);
            AdRequest.Builder config = new AdRequest.Builder();
            InterstitialAd.load(this, adUnitId, config.build(), callback);
        }
    }

    // Requests review info from Play Core; the runnable is handed to the completion listener.
    public final void requestReview(Runnable runnable) {
        // reviewManager is assigned only after the listener is attached, so review info is
        // requested at most once per process.
        if (reviewManager != null) {
            return;
        }
        Context applicationContext = getApplicationContext();
        // Falls back to this Application when getApplicationContext returns null.
        Context context = applicationContext == null ? this : applicationContext;
        ReviewManager client = ReviewManagerFactory.create(context);
        Task task;
        task = client.requestReviewFlow();
        task.addOnCompleteListener(new com.google.firebase.messaging.ValueCompleteListener(1, this, runnable));
        reviewManager = client;
    }

    /**
     * If an ad is held, the listener is told it is ready, and with a null listener nothing
     * happens. With no ad and no load in flight, a load starts and the listener is passed to
     * RewardedLoadListener. While a load is already in flight, the call returns and this listener
     * is not kept.
     */
    public final void showRewardedAd(RewardedAdReadyListener callback) {
        if (rewardedAd != null) {
            if (callback != null) {
                callback.onReady();
                return;
            }
        } else if (!rewardedAdLoading) {
            rewardedAdLoading = true;
            String adUnitId = getString(R.string.rewarded_ad_id);
            AdRequest.Builder config = new AdRequest.Builder();
            RewardedAd.load(this, adUnitId, config.build(), new RewardedLoadListener(this, callback, 0));
            return;
        }
    }

    public final void initialize() {
        // The framework onCreate runs first, then the static instance is set so other code can
        // reach this object.
        super.onCreate();
        instance = this;
        if (AppPreferences.getInstance().getBoolean("dark_mode_enabled")) {
            // Mode 2 is MODE_NIGHT_YES and mode 1 is MODE_NIGHT_NO, chosen by the saved
            // dark_mode_enabled preference.
            AppCompatDelegate.setDefaultNightMode(2);
        } else {
            AppCompatDelegate.setDefaultNightMode(1);
        }
        // Creates the shared loader only once.
        EmojiCompat.init(getApplicationContext());
    }

    public final void showInterstitialAd(Activity activity, AdDismissListener listener) {
        zzbmj ad = interstitialAd;
        // With no loaded ad, the listener is never called.
        if (ad == null) {
            return;
        }
        // The callback is attached before show, so full-screen events from this ad reach the
        // wrapper around the listener.
        ad.setFullScreenContentCallback(new com.google.ads.mediation.CachedAdDismissCallback(this, listener));
        interstitialAd.show(activity);
    }

    @Override
    public final void onCreate() {
        initialize();
        // Created after initialize, so the instance and night mode are already set when AdsHelper
        // is constructed.
        this.adsHelper = new AdsHelper();
    }
}
