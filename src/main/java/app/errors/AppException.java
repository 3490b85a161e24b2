/*
 * A message-only error type built on the Firebase exception base class.
 */
package app.errors;

import com.google.firebase.FirebaseException;

public final class AppException extends FirebaseException {
    public AppException(String message) {
        super(message);
    }
}
