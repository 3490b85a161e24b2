// Stand-in for Firebase's GlobalLibraryVersionRegistrar (firebase-common platforminfo).
package com.google.firebase.platforminfo;

public final class GlobalLibraryVersionRegistrar {
    public static volatile GlobalLibraryVersionRegistrar instance;

    /** The argument is not used. */
    public GlobalLibraryVersionRegistrar(int unused) {
    }
}
