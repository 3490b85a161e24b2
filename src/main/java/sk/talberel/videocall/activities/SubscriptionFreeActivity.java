package sk.talberel.videocall.activities;

import android.os.Bundle;

import androidx.lifecycle.TargetFunction0;

import app.listeners.DispatchingClickListener;
import app.listeners2.BaseThemedActivity;
import app.util.AppUtils;
import databinding.SubscriptionFreeActivityBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import sk.talberel.videocall.GooglePlayApp;

/**
 * The free premium offer: the membership's bonuses for inviting friends. The invite button shares
 * the app's invite; closing shows a ready interstitial first (DispatchingClickListener kind 2).
 */
public class SubscriptionFreeActivity extends BaseThemedActivity {
    public static final int DEFAULT_VALUE = 0;

    private final Lazy binding = LazyKt.lazy(new TargetFunction0(this, 10));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SubscriptionFreeActivityBinding views = (SubscriptionFreeActivityBinding) binding.getValue();
        setContentView(views.root);
        views.buttonInvite.setOnClickListener(view -> AppUtils.sendContactInvite(this));
        views.close.setOnClickListener(new DispatchingClickListener(2, GooglePlayApp.instance, this));
    }
}
