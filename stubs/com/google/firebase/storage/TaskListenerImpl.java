// Stand-in for Firebase Storage's TaskListenerImpl: the listeners of one kind on a storage task,
// each raised on the main thread through its OnRaise.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TaskListenerImpl<ListenerT, ResultT> {
    private final List<ListenerT> listeners = new CopyOnWriteArrayList<>();
    private final OnRaise<ListenerT, ResultT> onRaise;

    TaskListenerImpl(OnRaise<ListenerT, ResultT> onRaise) {
        this.onRaise = onRaise;
    }

    void add(ListenerT listener) {
        listeners.add(listener);
    }

    void raise(ResultT snapshot) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ListenerT listener : listeners) {
                onRaise.raise(listener, snapshot);
            }
        });
    }

    public interface OnRaise<ListenerT, ResultT> {
        void raise(ListenerT listener, ResultT snapshot);
    }
}
