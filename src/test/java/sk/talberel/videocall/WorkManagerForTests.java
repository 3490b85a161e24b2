package sk.talberel.videocall;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;

import org.robolectric.RuntimeEnvironment;

/**
 * On a device WorkManager starts through androidx.startup's provider, which work-runtime's own
 * manifest declares; Robolectric installs no content providers, so a test that opens the home
 * screen (which enqueues the contacts sync) starts it here, fresh for each test's application.
 */
public final class WorkManagerForTests {
    public static void start() {
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(
                RuntimeEnvironment.getApplication(), new Configuration.Builder().build()));
    }
}
