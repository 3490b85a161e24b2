// Stand-in for Firebase Functions' App Check token step of a call's context, under the name the
// app's merged code uses: passes the fetched token on.
package callables;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TokenContinuation implements SuccessContinuation<String, String> {
    public TokenContinuation(ContextProvider provider) {
    }

    @Override
    public Task<String> then(String token) {
        return Tasks.forResult(token);
    }
}
