/*
 * Robolectric tests that check the settings screens write each switch straight into the
 * AppPreferences singleton, which is read back after every tap. The first test covers one
 * notification switch and the two rows that open other screens. The second covers the cookie
 * switches, which are linked: marketing needs analytical. The taps run in order, so each assertion
 * depends on the state left by the tap before it.
 */
package sk.talberel.videocall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.recommended.videocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import preferences.AppPreferences;

/** The settings screen and the cookie settings: the choices are stored as they are switched. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void aNotificationSwitchIsStoredAndTheLinksOpenTheirScreens() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A single tap is expected to store true, and the horoscopes key stays false, so only the
        // key of the tapped switch changes.
        activity.findViewById(R.id.switch_games).performClick();
        assertTrue(AppPreferences.getInstance().getBoolean("games_notifications"));
        assertFalse(AppPreferences.getInstance().getBoolean("horoscopes_notifications"));

        activity.findViewById(R.id.settings_cookies).performClick();
        // getNextStartedActivity removes the intent it returns, so the assertion after the next
        // tap sees only the deactivate screen's intent.
        assertEquals(CookiesSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.settings_deactivate).performClick();
        assertEquals(DeactivateAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cookieChoicesAreStoredAndMarketingNeedsAnalytical() {
        CookiesSettingsActivity activity = Robolectric.buildActivity(CookiesSettingsActivity.class).setup().get();
        // Runs the work posted during setup, so the switches show their stored state before they
        // are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        SwitchCompat analytical = activity.findViewById(R.id.switch_analytical);
        SwitchCompat marketing = activity.findViewById(R.id.switch_marketing);
        AppPreferences preferences = AppPreferences.getInstance();

        // Turning marketing on is expected to switch analytical on as well, both in the
        // preferences and on screen.
        marketing.performClick();
        assertTrue(preferences.getBoolean("marketing_cookies_enabled"));
        assertTrue(preferences.getBoolean("analytical_cookies_enabled"));
        assertTrue(analytical.isChecked());

        // Turning analytical off also turns marketing off, in the preferences and on its switch.
        analytical.performClick();
        assertFalse(preferences.getBoolean("analytical_cookies_enabled"));
        assertFalse(preferences.getBoolean("marketing_cookies_enabled"));
        assertFalse(marketing.isChecked());

        // The stored choice follows the switch on the next tap too.
        analytical.performClick();
        // Turning analytical back on does not restore marketing, which stays off from the previous
        // step.
        assertTrue(analytical.isChecked());
        assertTrue(preferences.getBoolean("analytical_cookies_enabled"));
        assertFalse(preferences.getBoolean("marketing_cookies_enabled"));
    }
}
