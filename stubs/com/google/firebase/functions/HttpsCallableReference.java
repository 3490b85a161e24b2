// Stand-in for Firebase Functions' HttpsCallableReference: one callable by name.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;
    private final HttpsCallOptions options;

    HttpsCallableReference(FirebaseFunctions functions, String name, HttpsCallOptions options) {
        this.functions = functions;
        this.name = name;
        this.options = options;
    }

    public Task<HttpsCallableResult> call(Object data) {
        // FirebaseFunctions.call here ignores options, so the timeout has no effect, unlike
        // Functions.
        return functions.call(name, data, options);
    }

    public Task<HttpsCallableResult> call() {
        return call(null);
    }
}
