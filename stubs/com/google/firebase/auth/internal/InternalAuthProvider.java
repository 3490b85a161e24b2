// Stand-in for Firebase Auth's InternalAuthProvider (auth interop), which Functions reads the
// user's token through. FirebaseAuth implements it.
package com.google.firebase.auth.internal;

public interface InternalAuthProvider {
}
