// Stand-in for Firebase Functions' FirebaseContextProvider, under the name the app's merged code
// uses: the executor and the providers of the auth and App Check sources of a call's context.
package callables;

import java.util.concurrent.Executor;

import providers.ValueProvider;

public final class ContextProvider {
    public final Executor executor;
    public final ValueProvider authProvider;
    public final ValueProvider appCheckProvider;

    public ContextProvider(Executor executor, ValueProvider authProvider, ValueProvider appCheckProvider) {
        this.executor = executor;
        this.authProvider = authProvider;
        this.appCheckProvider = appCheckProvider;
    }
}
