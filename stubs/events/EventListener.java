// Stand-in for Firebase's EventHandler (firebase-components event bus), under the name the app's
// merged code uses.
package events;

public interface EventListener {
    void onEvent(Event event);
}
