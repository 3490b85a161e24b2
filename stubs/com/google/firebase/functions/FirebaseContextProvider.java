// Stand-in for Firebase Functions' FirebaseContextProvider: the executor and the providers of the
// auth and App Check sources of a call's context.
package com.google.firebase.functions;

import java.util.concurrent.Executor;

import com.google.firebase.inject.Provider;

public final class FirebaseContextProvider {
    public final Executor executor;
    public final Provider authProvider;
    public final Provider appCheckProvider;

    public FirebaseContextProvider(Executor executor, Provider authProvider, Provider appCheckProvider) {
        this.executor = executor;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
    }
}
