// Stand-in for Firebase's LibraryVersion (firebase-common platforminfo).
package com.google.firebase.platforminfo;

public final class LibraryVersion {
}
