// Stand-in for Firebase Storage's ExponentialBackoffSender. The stand-in's storage is local, so
// nothing is sent or retried; it keeps what a request would be sent with.
package com.google.firebase.storage.internal;

import android.content.Context;

import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;

public final class ExponentialBackoffSender {
    /** Shared by all senders (read once by the app's code before building one). */
    public static final Object SHARED = new Object();

    public final Context context;
    public final InternalAuthProvider authSource;
    public final InteropAppCheckTokenProvider appCheckSource;
    public final long retryMillis;

    public ExponentialBackoffSender(Context context, InternalAuthProvider authSource, InteropAppCheckTokenProvider appCheckSource, long retryMillis) {
        this.context = context;
        this.authSource = authSource;
        this.appCheckSource = appCheckSource;
        this.retryMillis = retryMillis;
    }
}
