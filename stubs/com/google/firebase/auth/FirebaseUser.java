// Stand-in for the Firebase sign-in service's user (see FirebaseAuth).
package com.google.firebase.auth;

public class FirebaseUser {
    /**
     * Every run gets the same fixed id, whereas the library returns the signed-in account's own
     * id.
     */
    public String getUid() {
        return "signed-in-user";
    }
}
