package callbacks;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.MobileAds;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sk.talberel.videocall.GooglePlayApp;

/**
 * The background block of GooglePlayApp.runAfterAdsInit (kind 0): starts the Mobile Ads SDK off
 * the main thread, marks the ads initialized, then runs the waiting runnable on the main thread,
 * where the ad loads and screens it starts belong.
 */
public final class BackgroundTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GooglePlayApp app;
    public final Runnable runnable;
    public final Continuation continuation;
    public final int kind;

    public BackgroundTask(GooglePlayApp app, Runnable runnable, Continuation continuation, int kind) {
        this.app = app;
        this.runnable = runnable;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        MobileAds.initialize(app);
        app.adsInitialized = true;
        new Handler(Looper.getMainLooper()).post(runnable);
        return Unit.INSTANCE;
    }
}
