// Stand-in for Firebase Auth's InternalAuthProvider (auth interop), under the name the app's
// merged Functions code uses. FirebaseAuth implements it.
package auth;

public interface AuthTokenSource {
}
