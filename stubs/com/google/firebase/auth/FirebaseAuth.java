/*
 * Stand-in for Firebase Authentication, a sign-in service that no registry serves: nobody is
 * signed in.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's id, or null: here always null. */
    public String getUid() {
        return null;
    }
}
