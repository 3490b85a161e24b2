// Stand-in for Firebase Messaging's GmsRpc, under the name the app's merged code uses. The
// stand-in registers with no server.
package messaging;

public final class RegistrationClient {
}
