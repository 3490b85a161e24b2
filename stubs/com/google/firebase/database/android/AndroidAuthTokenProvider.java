// Stand-in for Realtime Database's AndroidAuthTokenProvider: holds the auth provider once it is
// available.
package com.google.firebase.database.android;

import java.util.concurrent.atomic.AtomicReference;

public final class AndroidAuthTokenProvider {
    public final AtomicReference<Object> authReference = new AtomicReference<>();
}
