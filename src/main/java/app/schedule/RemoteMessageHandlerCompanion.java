package app.schedule;

/**
 * The companion of RemoteMessageHandler, which routes the push messages by their action.
 */
public final class RemoteMessageHandlerCompanion {
}
