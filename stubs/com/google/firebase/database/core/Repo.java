// Stand-in for Realtime Database's Repo: the one JSON tree of this process, in memory (maps of
// String, Long, Double and Boolean leaves; a write of null or of an empty map removes the
// location). After each write every value listener whose location changed gets the new
// snapshot; snapshots and completion listeners are delivered on the main thread.
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.firebase.database.core.utilities.encoding.CustomClassMapper;

public class Repo {
    static final Object UNSET = new Object();

    private Object root;
    private final List<ValueEventRegistration> registrations = new ArrayList<>();
    private Handler mainHandler;

    /**
     * Keys are not checked here: any text between slashes becomes a key, while Realtime Database
     * throws a DatabaseException for a key containing '.', '#', '$', '[' or ']'.
     */
    public static String normalize(String path) {
        StringBuilder normalized = new StringBuilder();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                normalized.append(normalized.length() == 0 ? "" : "/").append(key);
            }
        }
        return normalized.toString();
    }

    public synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    public synchronized void setValue(String path, Object value) {
        root = write(root, keys(path), 0, CustomClassMapper.toPlain(value));
        fireChanges();
    }

    public synchronized void updateChildren(String path, Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            root = write(root, keys(path + "/" + entry.getKey()), 0, CustomClassMapper.toPlain(entry.getValue()));
        }
        fireChanges();
    }

    public synchronized DataSnapshot snapshot(DatabaseReference reference) {
        return new DataSnapshot(reference, IndexedNode.from(new Node(copy(read(reference.getSpec().path)))));
    }

    public synchronized void addEventRegistration(ValueEventRegistration registration) {
        registrations.add(registration);
        deliver(registration, registration.spec.select(read(registration.spec.path)));
    }

    public synchronized void removeEventRegistration(Object listener, String path) {
        for (ValueEventRegistration registration : new ArrayList<>(registrations)) {
            // A registration is matched only by listener identity and path, so all of that
            // listener's registrations on the path are removed whatever their orderByChild or
            // equalTo spec; Realtime Database also matches the query spec.
            if (registration.listener == listener && registration.spec.path.equals(normalize(path))) {
                registration.removed = true;
                registrations.remove(registration);
            }
        }
    }

    private void fireChanges() {
        for (ValueEventRegistration registration : new ArrayList<>(registrations)) {
            Object value = registration.spec.select(read(registration.spec.path));
            if (!Objects.equals(value, registration.lastValue)) {
                deliver(registration, value);
            }
        }
    }

    private void deliver(ValueEventRegistration registration, Object value) {
        registration.lastValue = value;
        if (registration.once) {
            registrations.remove(registration);
        }
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(this, registration.spec.path), IndexedNode.from(new Node(copy(value))));
        post(() -> {
            if (!registration.removed) {
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private static String[] keys(String path) {
        String normalized = normalize(path);
        return normalized.isEmpty() ? new String[0] : normalized.split("/");
    }

    private Object read(String path) {
        Object node = root;
        for (String key : keys(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Returns the node with the value written at keys[index..]; maps are copied, never changed. */
    private static Object write(Object node, String[] keys, int index, Object value) {
        if (index == keys.length) {
            return value;
        }
        Map<String, Object> map = new HashMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                map.put((String) entry.getKey(), entry.getValue());
            }
        }
        Object child = write(map.get(keys[index]), keys, index + 1, value);
        if (child == null) {
            map.remove(keys[index]);
        } else {
            map.put(keys[index], child);
        }
        return map.isEmpty() ? null : map;
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }
}
