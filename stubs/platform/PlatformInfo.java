// Stand-in for Firebase's UserAgentPublisher (firebase-common platforminfo), under the name the
// app's merged code uses.
package platform;

public interface PlatformInfo {
}
