package app.errors;

import r9.j;

/**
 * Carries only a message; no cause or error code is kept.
 */
public final class AppException extends j {
    public AppException(String message) {
        super(message);
    }
}
