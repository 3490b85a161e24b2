package app.videocall;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.recommended.videocall.R;

import app.callback.CallbackAdapter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import sk.talberel.videocall.GooglePlayApp;

/**
 * The start-up block that MainStartupRunnable kind 0 launches once the ads are initialized (kind
 * 1): it loads the native ads of the home screen, the exit dialog's and the contact list's, which
 * CallbackAdapter keeps in GooglePlayApp (nativeAd, then nativeAdQueue).
 */
public final class StartupCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final GooglePlayApp app;
    public final Continuation continuation;
    public final int kind;

    public StartupCoroutine(GooglePlayApp app, Continuation continuation, int kind) {
        this.app = app;
        this.continuation = continuation;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        AdLoader loader = new AdLoader.Builder(app, app.getString(R.string.native_ad_id))
                .forNativeAd(new CallbackAdapter(app, kind))
                .build();
        new Handler(Looper.getMainLooper()).post(() -> loader.loadAds(new AdRequest.Builder().build(), 3));
        return Unit.INSTANCE;
    }
}
