// Stand-in for Firebase App Check's InteropAppCheckTokenProvider. The stand-in has no App Check:
// its providers give none.
package com.google.firebase.appcheck.interop;

public interface InteropAppCheckTokenProvider {
}
