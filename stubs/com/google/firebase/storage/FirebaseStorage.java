// Stand-in for Firebase Storage's FirebaseStorage: one bucket kept as files under the app's files
// dir (files/firebase-storage/<bucket>/<path>). Download URLs have the usual https form and are
// read back by getReferenceFromUrl; nothing is fetched over the network.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;

import com.google.firebase.inject.Provider;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private final FirebaseApp app;
    final String bucket;
    /** The providers of the auth and App Check sources (the stand-in has no App Check). */
    public final Provider authProvider = FirebaseAuth::getInstance;
    public final Provider appCheckProvider = () -> null;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
        this.bucket = app.context.getPackageName() + ".appspot.com";
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(FirebaseApp.getInstance());
        }
        return instance;
    }

    public FirebaseApp getApp() {
        return app;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String location) {
        return new StorageReference(this, location);
    }

    /** Takes a gs:// URL or a download URL of this bucket. */
    public StorageReference getReferenceFromUrl(String fullUrl) {
        Uri uri = Uri.parse(fullUrl);
        String bucketName;
        String path;
        if ("gs".equals(uri.getScheme())) {
            bucketName = uri.getAuthority();
            path = uri.getPath();
        } else {
            String encoded = uri.getEncodedPath();
            int bucketAt = encoded == null ? -1 : encoded.indexOf("/b/");
            int objectAt = encoded == null ? -1 : encoded.indexOf("/o/", bucketAt + 3);
            if (bucketAt < 0 || objectAt < 0) {
                throw new IllegalArgumentException("The storage Uri could not be parsed.");
            }
            bucketName = Uri.decode(encoded.substring(bucketAt + 3, objectAt));
            path = Uri.decode(encoded.substring(objectAt + 3));
        }
        if (!bucket.equals(bucketName)) {
            throw new IllegalArgumentException("The supplied bucketname does not match the storage bucket of the current instance.");
        }
        return new StorageReference(this, path == null ? "" : path);
    }

    File root() {
        return new File(app.context.getFilesDir(), "firebase-storage/" + bucket);
    }
}
