// Stand-in for Realtime Database's DatabaseError. The in-memory tree never cancels a listener,
// so nothing raises it; it is the type the listeners are given.
package com.google.firebase.database;

public class DatabaseError {
    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
