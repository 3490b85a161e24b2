// Stand-in for Realtime Database's QuerySpec: the location a listener watches (the stand-in
// has no ordering or limits).
package com.google.firebase.database.core.view;

public class QuerySpec {
    public final String path;

    public QuerySpec(String path) {
        this.path = path;
    }
}
