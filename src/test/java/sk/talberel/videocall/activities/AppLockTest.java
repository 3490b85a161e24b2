/*
 * Drives PinActivity through the steps chosen by its "current_state" extra. Step 0 sets a PIN and
 * asks for it again. Step 2 checks a typed PIN against the stored "password". The lock settings
 * screen starts step 3. Each PinActivity is told through "next_activity_name" which screen to
 * start once the PIN matches. The StackRecordingInstrumentation shadow is installed so the
 * launches made on unlock appear among the application's started activities.
 */
package sk.talberel.videocall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.recommended.videocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import preferences.AppPreferences;
import sk.talberel.videocall.StackRecordingInstrumentation;

/** The app lock: a PIN is set and confirmed, a wrong one is refused and kept, the right one unlocks. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StackRecordingInstrumentation.class)
public class AppLockTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Opens PinActivity at the given step, with SettingsActivity as the screen to start after a
     * match.
     */
    private PinActivity open(int step) {
        Intent intent = new Intent(app, PinActivity.class).putExtra("current_state", step)
                .putExtra("next_activity_name", SettingsActivity.class.getName());
        return Robolectric.buildActivity(PinActivity.class, intent).setup().get();
    }

    /** Types the digits one key at a time, as the keyboard does. */
    private static void type(PinActivity activity, String pin) {
        EditText input = activity.findViewById(R.id.pin_input);
        for (char digit : pin.toCharArray()) {
            input.append(String.valueOf(digit));
        }
        // Runs the work posted by the text changes, so the title, stored values and launches are
        // up to date before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPinIsSetAndAWrongOneIsRefusedWhileTheRightOneUnlocks() {
        PinActivity setting = open(0);
        type(setting, "1234");
        // Four digits move the setting step to the confirmation title.
        assertEquals(setting.getString(R.string.confirm_pin), ((TextView) setting.findViewById(R.id.pin_title)).getText().toString());
        type(setting, "1234");
        // A matching confirmation stores the PIN under "password" and finishes with RESULT_OK.
        assertEquals("1234", AppPreferences.getInstance().getString("password"));
        assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
        assertTrue(setting.isFinishing());

        // A front camera and its permission, for the intruder photo.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A camera with id "1" facing front is added to the camera manager's shadow; with it in
        // place the lock screen creates its intruderCapture.
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", front);

        PinActivity lock = open(2);
        assertNotNull(lock.intruderCapture);
        // A wrong PIN shows wrong_pin, is kept in wrongPin, records an intruder attempt and starts
        // nothing.
        type(lock, "1111");
        assertEquals(lock.getString(R.string.wrong_pin), ((TextView) lock.findViewById(R.id.pin_title)).getText().toString());
        assertEquals("1111", lock.wrongPin);
        assertNotNull(lock.intruderCapture.attempt);
        assertNull(shadowOf(app).getNextStartedActivity());

        type(lock, "1234");
        // The correct PIN starts the screen named in "next_activity_name", read from the
        // application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withAPinTheLauncherAsksItBeforeTheHomeScreen() throws Exception {
        // Marks the first start as done and stores a PIN; commit writes at once, before the
        // launcher reads it.
        AppPreferences.getInstance().editor.putBoolean("first_app_start", false).putString("password", "1234").commit();
        // The push extra must survive the unlock and reach the home screen, checked at the end.
        Intent pushed = new Intent().putExtra("fcmType", "contacts");
        StartAppActivity launcher = Robolectric.buildActivity(StartAppActivity.class, pushed).setup().get();
        Intent unlock = StartAppActivityTest.nextScreen(launcher);
        assertEquals(PinActivity.class.getName(), unlock.getComponent().getClassName());

        // The unlock intent is opened exactly as the launcher built it, so it carries what the
        // launcher put there.
        PinActivity lock = Robolectric.buildActivity(PinActivity.class, unlock).setup().get();
        type(lock, "4321");
        assertEquals(lock.getString(R.string.wrong_pin), ((TextView) lock.findViewById(R.id.pin_title)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        type(lock, "1234");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home screen receives the "fcmType" extra given to the launcher.
        assertEquals("contacts", home.getStringExtra("fcmType"));
    }

    @Test
    public void theLockSettingsShowTheStoredPinAndClearItThroughThePinScreen() {
        AppPreferences.getInstance().putString("password", "1234");
        SettingsAppLockActivity activity = Robolectric.buildActivity(SettingsAppLockActivity.class).setup().get();
        SwitchCompat pinSwitch = activity.findViewById(R.id.switch_pin);
        // The switch starts checked because a PIN is stored.
        assertTrue(pinSwitch.isChecked());
        // Seen once, the app-lock reminders stop.
        assertTrue(AppPreferences.getInstance().contains("app_lock_visited"));

        pinSwitch.performClick();
        Intent clear = shadowOf(activity).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), clear.getComponent().getClassName());
        // Turning the switch off opens PinActivity at step 3 instead of clearing the PIN directly.
        assertEquals(3, clear.getIntExtra("current_state", -1));
    }
}
