// Stand-in for Firebase's Deferred.DeferredHandler (firebase-components), under the name the
// app's merged code uses: told when a deferred dependency becomes available.
package providers;

public interface ProviderCallback {
    void onResultAvailable(ValueProvider provider);
}
