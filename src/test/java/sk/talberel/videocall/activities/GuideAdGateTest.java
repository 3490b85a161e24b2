/*
 * Robolectric tests of GuideActivity's unlock button. A reward amount, or failing loads, is
 * written to shared preferences before the activity is built. The ad is then watched by a click,
 * and the tests check the unlock preference and the screen that follows.
 */
package sk.talberel.videocall.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.recommended.videocall.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import preferences.AppPreferences;
import sk.talberel.videocall.GooglePlayApp;

/** The guide's ad gate: global calling unlocks after the rewarded ad's reward, not after an ad without one. */
@RunWith(RobolectricTestRunner.class)
public class GuideAdGateTest {
    /**
     * commit, unlike apply, stores the amount synchronously, before watchAd builds the activity.
     */
    private static void rewardAmount(int amount) {
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_stand_in", Context.MODE_PRIVATE).edit()
                .putInt("reward_amount", amount).commit();
    }

    /**
     * Idling after setup and again after the click lets the work they post run before the
     * assertions.
     */
    private static GuideActivity watchAd() {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.button_unlock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Before
    public void noRewardYet() {
        // The static amount is reset before each test, so a reward from an earlier test does not
        // count.
        GooglePlayApp.rewardAmount = 0;
    }

    @Test
    public void theRewardUnlocksGlobalCalling() {
        rewardAmount(1);
        GuideActivity activity = watchAd();
        assertTrue(AppPreferences.isUnlocked());
        // After unlocking, the guide moves on to the new call screen.
        assertEquals(NewVideoCallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anAdWithoutRewardUnlocksNothing() {
        rewardAmount(0);
        GuideActivity activity = watchAd();
        assertFalse(AppPreferences.isUnlocked());
        // With no reward, the guide stays open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutAnAdTheNoAdSheetOffersTheOtherWays() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ads_stand_in", Context.MODE_PRIVATE).edit()
                .putBoolean("fail_loads", true).commit();
        GuideActivity activity = watchAd();
        assertFalse(AppPreferences.isUnlocked());
        // The unlock button stays enabled after the failed load.
        assertTrue(activity.findViewById(R.id.button_unlock).isEnabled());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(sheet -> sheet instanceof app.ui.NoAdDialogFragment));
    }
}
