package sk.talberel.videocall.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.TargetFunction0;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import app.listeners2.ActivityStartTask;
import app.listeners2.AdResumeObserver;
import app.listeners2.FullScreenAdCallback;
import app.schedule.ConsentCallback;
import databinding.StartAppActivityBinding;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import preferences.AppPreferences;
import sk.talberel.videocall.GooglePlayApp;

/**
 * The launcher. It updates the consent information, then, where ads may be requested (and, on the
 * first run, where the settings allow it), shows the loading text while the app-open ad loads and
 * shows it; then it hands on to the setup on the first run, else to the home screen (or, with a
 * PIN set, to the PIN screen that opens it), with the extras it was started with (such as fcmType).
 */
public final class StartAppActivity extends AppCompatActivity {
    public static final int DEFAULT_STATE = 0;

    public final Lazy binding = LazyKt.lazy(new TargetFunction0(this, 9));

    private AdResumeObserver adObserver;
    private boolean continued;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppActivityBinding views = (StartAppActivityBinding) binding.getValue();
        setContentView(views.getRoot());
        views.loadingView.setVisibility(View.GONE);
        // The app-open ad shows on the first run only where the backend's settings allow it.
        AppPreferences prefs = AppPreferences.getInstance();
        boolean adAllowed = !prefs.sharedPreferences.getBoolean("first_app_start", true)
                || prefs.getBoolean("display_ad_on_first_start");
        ConsentCallback callback = new ConsentCallback(adAllowed ? new ActivityStartTask(GooglePlayApp.instance.adsHelper, this, 2)
                : () -> {
                    continueToApp(null);
                    return Unit.INSTANCE;
                });
        UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(this,
                new ConsentRequestParameters.Builder().build(), callback, callback);
    }

    /** Shows the loaded app-open ad now, or at the next resume when the screen is not in front. */
    public static void showAd(StartAppActivity activity, AppOpenAd ad) {
        if (activity.adObserver != null) {
            activity.getLifecycle().removeObserver(activity.adObserver);
            activity.adObserver = null;
        }
        if (activity.continued || activity.isFinishing()) {
            return;
        }
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            ad.setFullScreenContentCallback(new FullScreenAdCallback(activity));
            ad.show(activity);
        } else {
            activity.adObserver = new AdResumeObserver(activity, ad);
            activity.getLifecycle().addObserver(activity.adObserver);
        }
    }

    /**
     * Opens the setup on the first run, else the home screen (through the PIN screen when a PIN is
     * set), and closes this screen.
     */
    public void continueToApp(Object unused) {
        if (continued) {
            return;
        }
        continued = true;
        boolean firstRun = AppPreferences.getInstance().sharedPreferences.getBoolean("first_app_start", true);
        Intent intent = new Intent(this, firstRun ? SetupAppActivity.class : MainActivity.class);
        // With a PIN set, the home screen opens through the unlock step.
        if (!firstRun && !AppPreferences.getInstance().getString("password").isEmpty()) {
            intent = new Intent(this, PinActivity.class).putExtra("current_state", 2)
                    .putExtra("next_activity_name", MainActivity.class.getName());
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }
}
