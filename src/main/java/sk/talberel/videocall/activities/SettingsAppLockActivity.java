package sk.talberel.videocall.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;

import com.karumi.dexter.Dexter;
import com.recommended.videocall.R;

import app.listeners2.ActivityCallback;
import app.listeners2.BaseThemedActivity;
import backpress.BackPressCallback;
import app.ui.PinPermissionListener;
import preferences.AppPreferences;
import sk.talberel.videocall.GooglePlayApp;

/**
 * App lock settings: the switch sets a PIN (after the camera permission for intruder photos) or
 * clears it, the change row sets a new one, the attempts row lists the wrong PINs. Back shows a
 * ready interstitial before the screen closes.
 */
public class SettingsAppLockActivity extends BaseThemedActivity {
    public SwitchCompat pinSwitch;

    private final ActivityResultLauncher<Intent> pinLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> updateSwitch());

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getLayoutInflater().inflate(R.layout.activity_settings_app_lock, null, false));
        // Once the lock settings were seen, LocalPushService stops its app-lock reminders.
        AppPreferences.getInstance().editor.putBoolean("app_lock_visited", true).commit();
        pinSwitch = findViewById(R.id.switch_pin);
        updateSwitch();
        pinSwitch.setOnClickListener(view -> {
            if (pinSwitch.isChecked()) {
                Dexter.withContext(this).withPermission(Manifest.permission.CAMERA).withListener(new PinPermissionListener(this)).check();
            } else {
                startPin(3);
            }
        });
        findViewById(R.id.change_pin).setOnClickListener(view -> startPin(0));
        findViewById(R.id.pin_attempts).setOnClickListener(view -> startActivity(new Intent(this, PinAttemptsActivity.class)));
        // Leaving shows a ready interstitial first; the screen closes when it is gone.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this) {
            @Override
            public void handleOnBackPressed() {
                if (GooglePlayApp.instance.isInterstitialReady()) {
                    GooglePlayApp.instance.showInterstitialAd(SettingsAppLockActivity.this, new ActivityCallback(this, 4));
                } else {
                    finish();
                }
            }
        });
    }

    /** Opens the PIN screen at the given step (0 set, 3 clear); the switch follows the result. */
    public void startPin(int step) {
        pinLauncher.launch(new Intent(this, PinActivity.class).putExtra("current_state", step));
    }

    private void updateSwitch() {
        pinSwitch.setChecked(!AppPreferences.getInstance().getString("password").isEmpty());
    }
}
