// Stand-in for Realtime Database's ChildKey: the key of one child, made with new as the app does.
package com.google.firebase.database.snapshot;

public class ChildKey {
    private final String key;

    public ChildKey(String key) {
        this.key = key;
    }

    public String asString() {
        return key;
    }
}
