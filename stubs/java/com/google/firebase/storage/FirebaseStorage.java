// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served here).
// The bucket is a local folder: System.getProperty("stubs.dir", "stubs") + "/storage/".
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    /**
     * The real getInstance throws unless FirebaseApp is initialized.
     */
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The bucket's root. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The file that holds the object at path (path has no leading slash). */
    File fileFor(String path) {
        return new File(System.getProperty("stubs.dir", "stubs") + "/storage/" + path);
    }
}
