// Stand-in for Firebase Messaging's MessagingClientEventExtension (delivery metrics), under the
// name the app's merged code uses.
package payload;

public final class EventPayload {
}
