// Stand-in for Firebase Functions' call step, the continuation of getHttpsCallable(name).call(data)
// that makes the call once its context is ready.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class CallContinuation implements Continuation<Object, Task<HttpsCallableResult>> {
    private final FirebaseFunctions functions;
    private final String name;
    private final Object data;
    private final HttpsCallOptions options;

    public CallContinuation(FirebaseFunctions functions, String name, Object data, HttpsCallOptions options) {
        this.functions = functions;
        this.name = name;
        this.data = data;
        this.options = options;
    }

    @Override
    public Task<HttpsCallableResult> then(Task<Object> context) {
        if (!context.isSuccessful()) {
            return Tasks.forException(context.getException());
        }
        // Drops the context's tokens, which Firebase Functions sends with the request;
        // FirebaseFunctions.call reads the uid itself.
        return functions.call(name, data, options);
    }
}
