// Stand-in for Firebase App Check's InteropAppCheckTokenProvider, under the name the app's merged
// code uses. The stand-in has no App Check: its providers give none.
package appcheck;

public interface AppCheckTokenSource {
}
