// Stand-in for Firebase's EventHandler (firebase-components event bus).
package com.google.firebase.events;

public interface EventHandler {
    void onEvent(Event event);
}
