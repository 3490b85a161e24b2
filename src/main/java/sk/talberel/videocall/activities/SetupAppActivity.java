package sk.talberel.videocall.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.TargetFunction0;

import com.recommended.videocall.R;

import app.ui.PrivacyPolicyFragment;
import databinding.SetupAppActivityBinding;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The first-run setup: the privacy and cookie page (PrivacyPolicyFragment), then the permissions
 * page (AcceptPermissionsFragment), which opens the home screen once every permission is granted.
 */
public final class SetupAppActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    public final Lazy binding = LazyKt.lazy(new TargetFunction0(this, 8));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((SetupAppActivityBinding) binding.getValue()).getRoot());
        if (savedInstanceState == null) {
            showFragment(new PrivacyPolicyFragment());
        }
    }

    /** Shows the given setup page in the page container. */
    public void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
