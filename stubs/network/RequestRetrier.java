// Stand-in for Firebase Storage's ExponentialBackoffSender, under the name the app's merged code
// uses. The stand-in's storage is local, so nothing is sent or retried; it keeps what a request
// would be sent with.
package network;

import android.content.Context;

import appcheck.AppCheckTokenSource;
import auth.AuthTokenSource;

public final class RequestRetrier {
    /** Shared by all senders (read once by the app's code before building one). */
    public static final Object SHARED = new Object();

    public final Context context;
    public final AuthTokenSource authSource;
    public final AppCheckTokenSource appCheckSource;
    public final long retryMillis;

    public RequestRetrier(Context context, AuthTokenSource authSource, AppCheckTokenSource appCheckSource, long retryMillis) {
        this.context = context;
        this.authSource = authSource;
        this.appCheckSource = appCheckSource;
        this.retryMillis = retryMillis;
    }
}
