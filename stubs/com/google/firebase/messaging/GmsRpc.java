// Stand-in for Firebase Messaging's GmsRpc. The stand-in registers with no server.
package com.google.firebase.messaging;

public final class GmsRpc {
}
