package sk.talberel.videocall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import preferences.AppPreferences;

/** The home screen: its three tabs, the drawer, back handling and the first-start alarms. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsDrawerAndBackStepHomeThenLeave() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.getBinding().contactsButton.performClick();
        assertEquals(2, activity.getBinding().viewPager.getCurrentItem());
        activity.getBinding().scheduledCallsButton.performClick();
        assertEquals(1, activity.getBinding().viewPager.getCurrentItem());

        shadowOf(activity).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));

        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(1, activity.getBinding().viewPager.getCurrentItem());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(0, activity.getBinding().viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartSetsTheRemindersOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        int first = shadowOf(alarms).getScheduledAlarms().size();
        assertTrue(first >= 4);
        assertFalse(AppPreferences.getInstance().sharedPreferences.getBoolean("first_app_start", true));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(first, shadowOf(alarms).getScheduledAlarms().size());
    }
}
