// Stand-in for Firebase's EventBus (firebase-components), under the name the app's merged code
// uses: hands an event to a handler.
package events;

public class EventDispatcher {
    public void dispatch(Event event, EventListener handler) {
        handler.onEvent(event);
    }
}
