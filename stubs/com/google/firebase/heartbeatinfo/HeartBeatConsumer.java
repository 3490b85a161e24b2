// Stand-in for Firebase's HeartBeatConsumer (firebase-common heartbeat).
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
