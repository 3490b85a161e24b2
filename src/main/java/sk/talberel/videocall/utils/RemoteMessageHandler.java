package sk.talberel.videocall.utils;

import app.schedule.RemoteMessageHandlerCompanion;

/**
 * Routes the push messages that carry an action (MyFirebaseMessagingService).
 */
public final class RemoteMessageHandler {
    public static final RemoteMessageHandlerCompanion Companion = new RemoteMessageHandlerCompanion();
}
