// Stand-in for Realtime Database's AndroidAppCheckTokenProvider: holds the App Check provider once
// it is available.
package com.google.firebase.database.android;

import java.util.concurrent.atomic.AtomicReference;

public final class AndroidAppCheckTokenProvider {
    public final AtomicReference<Object> appCheckReference = new AtomicReference<>();
}
