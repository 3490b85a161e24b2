// Stand-in for Firebase Functions' FirebaseFunctions: callables are answered on this machine by
// LocalBackend. The app also reaches providerReady, executor and contextProvider directly.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;

public class FirebaseFunctions {
    /** Completed at once: the stand-in needs no security provider installed. */
    public static final TaskCompletionSource<Void> providerReady = new TaskCompletionSource<>();

    private static final FirebaseFunctions INSTANCE = new FirebaseFunctions();

    static {
        providerReady.setResult(null);
    }

    /** Calls are answered in memory, so they run on the calling thread. */
    public final Executor executor = Runnable::run;

    public final FirebaseContextProvider contextProvider = new FirebaseContextProvider(executor, FirebaseAuth::getInstance, () -> null);

    public static FirebaseFunctions getInstance() {
        return INSTANCE;
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(this, name, new HttpsCallOptions());
    }

    /** Runs the callable for the signed-in user (the caller's auth context). */
    public Task<HttpsCallableResult> call(String name, Object data, HttpsCallOptions options) {
        try {
            return Tasks.forResult(new HttpsCallableResult(LocalBackend.call(name, data, FirebaseAuth.getInstance().getUid())));
        } catch (FirebaseFunctionsException e) {
            return Tasks.forException(e);
        }
    }
}
