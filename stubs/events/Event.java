// Stand-in for Firebase's Event (firebase-components event bus), under the name the app's merged
// code uses.
package events;

public class Event {
}
