/*
 * Calls requestReview on the application twice with a callback that sets a flag. The first request
 * fails, the callback still runs, and reviewInfo stays null. The second request does not run its
 * callback within one pass of the main looper.
 */
package sk.talberel.videocall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/** In-app review: without the Play Store the request fails, and what waited on it still goes on. */
@RunWith(RobolectricTestRunner.class)
public class GooglePlayAppReviewTest {
    @Test
    public void aReviewRequestWithoutThePlayStoreStillRunsWhatWaited() throws InterruptedException {
        AtomicBoolean ran = new AtomicBoolean();
        GooglePlayApp.instance.requestReview(() -> ran.set(true));
        // Up to 100 rounds of looper idling and a 20 ms sleep, about 2 s, since the failure
        // arrives off the main thread.
        for (int i = 0; i < 100 && !ran.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(ran.get());
        assertNull(GooglePlayApp.instance.reviewInfo);

        ran.set(false);
        GooglePlayApp.instance.requestReview(() -> ran.set(true));
        shadowOf(Looper.getMainLooper()).idle();
        // After a single idle the test expects the second callback not to have run.
        assertFalse(ran.get());
    }
}
