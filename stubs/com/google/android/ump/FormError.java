package com.google.android.ump;

/**
 * Stand-in for the User Messaging Platform's FormError (user-messaging-platform, which no registry
 * here serves): why a consent update or form failed.
 */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
