// Stand-in for Realtime Database's ValueEventRegistration: a value listener at one location, as
// the app builds it to add a value listener by hand.
package com.google.firebase.database.core;

import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.view.QuerySpec;

public class ValueEventRegistration {
    final Repo repo;
    final ValueEventListener listener;
    final QuerySpec spec;
    /** True for a single-value listener, removed after its first value. */
    public boolean once;
    Object lastValue = Repo.UNSET;
    boolean removed;

    public ValueEventRegistration(Repo repo, ValueEventListener listener, QuerySpec spec) {
        this.repo = repo;
        this.listener = listener;
        this.spec = spec;
    }
}
