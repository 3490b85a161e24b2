// Stand-in for Firebase's HeartBeatConsumer (firebase-common heartbeat), under the name the
// app's merged code uses.
package db;

public interface UsageConsumer {
}
