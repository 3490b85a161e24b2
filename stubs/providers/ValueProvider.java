// Stand-in for Firebase's Provider (firebase-components), under the name the app's merged code
// uses: a value got on demand.
package providers;

public interface ValueProvider {
    Object get();
}
