// Stand-in for Firebase's DefaultHeartBeatController (firebase-common heartbeat), under the name
// the app's merged component code uses. The stand-in sends no heartbeats; it keeps what it was
// built with.
package db;

import android.content.Context;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.Executor;

import providers.ValueProvider;

public final class UsageTracker {
    public final Context context;
    public final String persistenceKey;
    public final ValueProvider consumers;
    public final Deferred userAgentPublisher;
    public final Executor executor;

    public UsageTracker(Context context, String persistenceKey, ValueProvider consumers, Deferred userAgentPublisher, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentPublisher = userAgentPublisher;
        this.executor = executor;
    }
}
