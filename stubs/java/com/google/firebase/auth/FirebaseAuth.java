// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here).
// The app only obtains the instance; nobody is signed in.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    /**
     * The real getInstance throws unless FirebaseApp is initialized.
     */
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }
}
