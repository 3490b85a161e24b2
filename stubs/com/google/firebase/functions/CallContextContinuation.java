// Stand-in for the step of Firebase Functions' FirebaseContextProvider.getContext that makes a
// call's context: once the auth and App Check token tasks have both succeeded, the context holds
// their tokens.
package com.google.firebase.functions;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

public final class CallContextContinuation implements SuccessContinuation<Void, List<Object>> {
    private final Task authToken;
    private final Task appCheckToken;

    public CallContextContinuation(FirebaseContextProvider provider, Task authToken, Task appCheckToken, int kind) {
        this.authToken = authToken;
        this.appCheckToken = appCheckToken;
    }

    @Override
    public Task<List<Object>> then(Void ignored) {
        return Tasks.forResult(Arrays.asList(authToken.getResult(), appCheckToken.getResult()));
    }
}
