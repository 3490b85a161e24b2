package sk.talberel.videocall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import preferences.AppPreferences;

/** The launcher hands on to the setup on the first run, later to the home screen with its extras. */
@RunWith(RobolectricTestRunner.class)
public class StartAppActivityTest {

    /** Runs the main looper until the start screen opens the next one (the ads start off it). */
    static Intent nextScreen(StartAppActivity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void firstRunGoesToSetupAndLaterRunsGoHomeWithTheirExtras() throws Exception {
        StartAppActivity first = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        Intent setup = nextScreen(first);
        assertNotNull(setup);
        assertEquals(SetupAppActivity.class.getName(), setup.getComponent().getClassName());

        AppPreferences.getInstance().editor.putBoolean("first_app_start", false).commit();
        Intent pushed = new Intent().putExtra("fcmType", "contacts");
        StartAppActivity later = Robolectric.buildActivity(StartAppActivity.class, pushed).setup().get();
        Intent home = nextScreen(later);
        assertNotNull(home);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("contacts", home.getStringExtra("fcmType"));
    }
}
