// Stand-in for Firebase's LibraryVersion (firebase-common platforminfo), under the name the
// app's merged code uses.
package platform;

public final class VersionInfo {
}
