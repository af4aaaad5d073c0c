// Replacement of the Firestore client's listener handle (see Query.addSnapshotListener).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
