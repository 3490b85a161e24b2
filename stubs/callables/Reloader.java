// Stand-in for Firebase Functions' context step, under the name the app's merged code uses: once
// the auth and App Check token tasks have both succeeded, the call's context holds their tokens.
package callables;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.List;

public final class Reloader implements SuccessContinuation<Void, List<Object>> {
    private final Task authToken;
    private final Task appCheckToken;

    public Reloader(ContextProvider provider, Task authToken, Task appCheckToken, int kind) {
        this.authToken = authToken;
        this.appCheckToken = appCheckToken;
    }

    @Override
    public Task<List<Object>> then(Void ignored) {
        return Tasks.forResult(Arrays.asList(authToken.getResult(), appCheckToken.getResult()));
    }
}
