// Replacement of the Firestore client, which is not served: a local database read from the JSON
// file that the system property firestore.data names (collection name -> array of documents).
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    /** This replacement keeps no local cache, so the settings change nothing. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    /**
     * Returns a plain Query, where the library returns a CollectionReference.
     */
    public Query collection(String collectionPath) {
        return new Query(collectionPath, null, null);
    }
}
