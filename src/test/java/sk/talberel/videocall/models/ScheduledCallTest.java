/*
 * Tests hasValidDate against the current clock; runs on plain JUnit since no Android class is
 * touched.
 */
package sk.talberel.videocall.models;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import app.calls.db.ScheduledCallEntity;

/** A scheduled call may be saved only for a date more than ten minutes ahead. */
public class ScheduledCallTest {

    /**
     * Date is now plus minutes × 60,000 ms, so 11 gives 660,000 ms ahead.
     */
    private static ScheduledCall inMinutes(long minutes) {
        return new ScheduledCall(new ScheduledCallEntity(System.currentTimeMillis() + minutes * 60_000L, "", 61),
                Collections.emptyList());
    }

    @Test
    public void onlyACallMoreThanTenMinutesAheadHasAValidDate() {
        ScheduledCall fresh = ScheduledCall.Companion.newInstance();
        assertTrue(fresh.hasValidDate());
        assertTrue(fresh.getScheduledCall().canEdit);

        assertTrue(inMinutes(11).hasValidDate());
        // Nine minutes ahead and an hour in the past both fail; exactly ten is left untested,
        // since the clock moves between building and checking.
        assertFalse(inMinutes(9).hasValidDate());
        assertFalse(inMinutes(-60).hasValidDate());
    }
}
