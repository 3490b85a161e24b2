// Stand-in for Firebase's GlobalLibraryVersionRegistrar (firebase-common platforminfo), under
// the name the app's merged code uses.
package platform;

public final class VersionRegistry {
    public static volatile VersionRegistry instance;

    /** The argument is the merge selector the app's code passes; it is not used. */
    public VersionRegistry(int unused) {
    }
}
