/*
 * Shows the unlock screen for global calls and unlocks that feature once through one of two paths:
 * phone verification when preferences require it, or a rewarded ad otherwise. onCreate first asks
 * the application for a rewarded ad, then inflates and checks the layout and wires the two buttons
 * and the back press to helper listeners. onUnlockClicked picks the path, and setUnlocking keeps
 * the unlock button's enabled state and label in step. unlockGlobalCall stores the unlocked flag,
 * logs an analytics event and replaces this screen with NewVideoCallActivity.
 */
package sk.talberel.videocall.activities;

import app.callback.GenericCallback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.TargetRunnable;
import androidx.lifecycle.GuideActivityBinding;
import androidx.viewbinding.ViewBindings;

import com.google.ads.mediation.CachedAdDismissCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.recommended.videocall.R;

import d.ScreenBackPressedCallback;
import androidx.activity.SystemBarStyle;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import app.listeners2.GuideActivityCallback;
import app.listeners2.GuideClickListener;
import app.listeners2.GuideResultListener;
import app.listeners2.BaseThemedActivity;

import com.google.android.gms.ads.rewarded.RewardedAd;

import preferences.AppPreferences;

import sk.talberel.videocall.GooglePlayApp;

import app.util.AppUtils;

public class GuideActivity extends BaseThemedActivity {

    public GooglePlayApp app;
    public GuideActivityBinding binding;
    /**
     * Read once in onCreate. When true, onUnlockClicked always returns inside the verification
     * branch and never reaches the ad code.
     */
    public boolean verificationRequired;
    public boolean unlockRequested = false;
    /**
     * Checked and cleared in onResumeFragments, so the pending runnable runs once for each time
     * this flag is set.
     */
    public boolean waitingForAd = false;

    public static final int DEFAULT_STATE = 0;

    /**
     * Both launchers are registered as field initializers because registerForActivityResult must
     * be called before the activity is started. Each gets its own GuideResultListener, built with
     * 0 here and 1 for adLauncher.
     */
    public final ActivityResultLauncher verifyLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new GuideResultListener(this, DEFAULT_STATE));

    public final ActivityResultLauncher adLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new GuideResultListener(this, 1));

    /**
     * Run from onResumeFragments, not directly, so it only runs once the activity and its
     * fragments are resumed.
     */
    public final TargetRunnable pendingAdDismissRunnable = new TargetRunnable(this,20);

    public GuideActivity guideActivity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This must come first: setupApp is where super.onCreate runs. It also makes the same
        // showRewardedAd request that onUnlockClicked repeats when no ad is held.
        setupApp(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_guide, null, false);
        int id;
        // Every required view of the layout must be present
        missingId: {
            id = R.id.button_not_now;
            Button notNowButton = ViewBindings.findChildViewById(view, id);
            if (notNowButton == null) break missingId;
            id = R.id.button_unlock;
            AppCompatButton unlockButton = ViewBindings.findChildViewById(view, id);
            if (unlockButton == null) break missingId;
            id = R.id.feature_1;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.feature_2;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.feature_3;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.feature_4;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.feature_5;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.features_label;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.global_title;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.global_unlock_wrap;
            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.relativeLayout_features;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.relativeLayout_requirements;
            if ((RelativeLayout) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.requirement_1;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.requirement_2;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.requirements_label;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.watch_ad_text;
            TextView watchAdText = ViewBindings.findChildViewById(view, id);
            if (watchAdText == null) break missingId;

            ConstraintLayout layout = (ConstraintLayout) view;
            // Only the two buttons and the hint text are kept in the binding. The other views are
            // checked only for presence.
            binding = new GuideActivityBinding(layout, notNowButton, unlockButton, watchAdText, 26);
            setContentView(layout);
            guideActivity = this;
            app = (GooglePlayApp) this.getApplication();
            verificationRequired = AppPreferences.requiresPhoneVerification();
            // With verification on, the hint under the button asks for phone verification instead
            // of an ad.
            if (verificationRequired)
                ((TextView) binding.watchAdText).setText(R.string.verify_phone_number_to_unlock);
            ((AppCompatButton) binding.unlockButton).setOnClickListener(new GuideClickListener(this, DEFAULT_STATE));
            ((Button) binding.notNowButton).setOnClickListener(new GuideClickListener(this, 1));

            getOnBackPressedDispatcher().addCallback(this, new ScreenBackPressedCallback(this, 1));
            return;
        }
        // At this point id holds the first required id that was not found, so the message names
        // that view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each return to the foreground resets the button to enabled with the unlock label. This
        // also covers coming back from VerificationActivity or from a full-screen ad.
        setUnlocking(false);
    }

    @Override
    public final void onResumeFragments() {
        super.onResumeFragments();
        if (waitingForAd) {
            // The flag is cleared before the runnable runs, so anything the runnable triggers
            // cannot cause a second run on this same resume.
            waitingForAd = false;
            pendingAdDismissRunnable.run();
        }
    }

    @Override
    public final SystemBarStyle getSystemBarStyle() {
        int mainColor = ContextCompat.getColor(this, R.color.primary_green);
        return SystemBarStyle.dark(mainColor);
    }

    public final void setupApp(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GooglePlayApp.instance.showRewardedAd(new GuideActivityCallback(this, DEFAULT_STATE));
    }

    public final void showAd() {
        GooglePlayApp playApp = GooglePlayApp.instance;
        GuideActivityCallback callback = new GuideActivityCallback(this, 1);
        RewardedAd rewardedAd = playApp.rewardedAd;
        // If no ad is held, nothing happens; onUnlockClicked checks for null before it calls here.
        if (rewardedAd != null) {
            // The content callback is attached before show, so the ad's full-screen events reach
            // the state-1 GuideActivityCallback.
            rewardedAd.setFullScreenContentCallback(new CachedAdDismissCallback(2, playApp, callback));
            rewardedAd.show(this, new GenericCallback(18));
        }
    }

    public final void onUnlockClicked() {
        // Order of choice: verification, then an ad already held, then a new ad request. For
        // example, with verification off and rewardedAd null, the request is made, unlockRequested
        // becomes true and the button shows please wait.
        if (verificationRequired) {
            if (AppUtils.isVerified()) {
                unlockGlobalCall();
            } else {
                Intent intent = new Intent(this, VerificationActivity.class);
                verifyLauncher.launch(intent);
            }
            return;
        }

        if (GooglePlayApp.instance.rewardedAd != null) {
            showAd();
            return;
        }

        GooglePlayApp.instance.showRewardedAd(new GuideActivityCallback(this, DEFAULT_STATE));
        unlockRequested = true;
        // The button stays disabled until setUnlocking(false) runs; in this class that happens in
        // onResume.
        setUnlocking(true);
    }

    public final void setUnlocking(boolean unlocking) {
        ((AppCompatButton) binding.unlockButton).setEnabled(!unlocking);
        if (unlocking) {
            ((AppCompatButton) binding.unlockButton).setText(R.string.please_wait);
        } else {
            ((AppCompatButton) binding.unlockButton).setText(R.string.unlock);
        }
    }

    public final void unlockGlobalCall() {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent("global_call_unlocked", new Bundle());

        // commit writes synchronously, unlike apply, so the global flag is stored before
        // NewVideoCallActivity is started.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) AppPreferences.getInstance().editor;
        editor.putBoolean("global", true);
        editor.commit();
        Intent intent = new Intent(this, NewVideoCallActivity.class);
        intent.putExtra("show_unlocked_dialog", true);
        intent.putExtra("show_contact_list", true);
        startActivity(intent);
        // finish drops this screen from the back stack, so back from the call screen does not
        // return here.
        finish();
    }
}
