// Stand-in for Firebase Messaging's MessagingClientEventExtension (delivery metrics).
package com.google.firebase.messaging.reporting;

public final class MessagingClientEventExtension {
}
