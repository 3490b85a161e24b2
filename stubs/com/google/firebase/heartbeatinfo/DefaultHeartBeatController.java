// Stand-in for Firebase's DefaultHeartBeatController (firebase-common heartbeat). The stand-in
// sends no heartbeats; it keeps what it was built with.
package com.google.firebase.heartbeatinfo;

import android.content.Context;

import com.google.firebase.inject.Deferred;

import java.util.concurrent.Executor;

import com.google.firebase.inject.Provider;

public final class DefaultHeartBeatController {
    public final Context context;
    public final String persistenceKey;
    public final Provider consumers;
    public final Deferred userAgentPublisher;
    public final Executor executor;

    public DefaultHeartBeatController(Context context, String persistenceKey, Provider consumers, Deferred userAgentPublisher, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgentPublisher = userAgentPublisher;
        this.executor = executor;
    }
}
