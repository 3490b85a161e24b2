// Stand-in for Firebase App Check's DefaultFirebaseAppCheck: fetchToken gives the App Check token.
package com.google.firebase.appcheck.internal;

import com.google.android.gms.tasks.Task;

import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;

public interface DefaultFirebaseAppCheck extends InteropAppCheckTokenProvider {
    Task<String> fetchToken(boolean forceRefresh);
}
