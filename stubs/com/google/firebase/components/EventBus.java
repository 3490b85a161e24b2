// Stand-in for Firebase's EventBus (firebase-components): hands an event to a handler.
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

public class EventBus {
    public void dispatch(Event event, EventHandler handler) {
        handler.onEvent(event);
    }
}
