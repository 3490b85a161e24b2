// Stand-in for the App Check token step of Firebase Functions' FirebaseContextProvider: passes the
// fetched token on.
package com.google.firebase.functions;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppCheckTokenContinuation implements SuccessContinuation<String, String> {
    public AppCheckTokenContinuation(FirebaseContextProvider provider) {
    }

    @Override
    public Task<String> then(String token) {
        return Tasks.forResult(token);
    }
}
