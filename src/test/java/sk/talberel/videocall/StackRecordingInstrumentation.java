package sk.talberel.videocall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * The unlock starts its screen through TaskStackBuilder, which Robolectric's instrumentation does
 * not record (startActivitiesAsUser); this records it as startActivities does.
 */
@Implements(android.app.Instrumentation.class)
public class StackRecordingInstrumentation extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder thread, IBinder token, Activity target, Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, thread, token, target, intents, options);
        return 0;
    }
}
