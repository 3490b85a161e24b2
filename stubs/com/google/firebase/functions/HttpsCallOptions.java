// Stand-in for Firebase Functions' HttpsCallOptions: the call timeout, in seconds.
package com.google.firebase.functions;

public class HttpsCallOptions {
    public static final long DEFAULT_TIMEOUT = 70L;

    public long timeout = DEFAULT_TIMEOUT;
}
