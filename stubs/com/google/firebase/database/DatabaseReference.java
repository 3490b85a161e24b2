// Stand-in for Realtime Database's DatabaseReference: writes to the in-memory tree. Each write
// completes at once; listeners and completion listeners are called on the main thread.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.core.Repo;

import java.util.Map;

public class DatabaseReference extends Query {
    public DatabaseReference(Repo repo, String path) {
        super(repo, path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(repo, path + "/" + pathString);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    public Task<Void> setValue(Object value) {
        repo.setValue(path, value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        repo.updateChildren(path, update);
        return Tasks.forResult(null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        repo.updateChildren(path, update);
        if (listener != null) {
            repo.post(() -> listener.onComplete(null, this));
        }
    }

    /** The value here now (the stand-in answers at once). */
    public Task<DataSnapshot> get() {
        return Tasks.forResult(repo.snapshot(this));
    }

    @Override
    public String toString() {
        return "database:/" + path;
    }

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }
}
