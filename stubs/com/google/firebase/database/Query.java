// Stand-in for Realtime Database's Query: a location in the tree, optionally its children whose
// child equals a value, and the value listeners on it.
// The app also reaches its repo, its spec and addEventRegistration directly.
package com.google.firebase.database;

import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.view.QuerySpec;

public class Query {
    public final Repo repo;
    final String path;
    String orderBy;
    Object equalTo;

    Query(Repo repo, String path) {
        this.repo = repo;
        this.path = Repo.normalize(path);
    }

    public QuerySpec getSpec() {
        return new QuerySpec(path, equalTo == null ? null : orderBy, equalTo);
    }

    public Query orderByChild(String child) {
        Query query = new Query(repo, path);
        query.orderBy = child;
        return query;
    }

    public Query equalTo(String value) {
        Query query = new Query(repo, path);
        query.orderBy = orderBy;
        query.equalTo = value;
        return query;
    }

    public void addEventRegistration(ValueEventRegistration registration) {
        repo.addEventRegistration(registration);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        addEventRegistration(new ValueEventRegistration(repo, listener, getSpec()));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        ValueEventRegistration registration = new ValueEventRegistration(repo, listener, getSpec());
        registration.once = true;
        addEventRegistration(registration);
    }

    public void removeEventListener(ValueEventListener listener) {
        repo.removeEventRegistration(listener, path);
    }
}
