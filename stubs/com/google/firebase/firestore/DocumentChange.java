// Replacement of the Firestore client's document change (see FirebaseFirestore): a snapshot of
// this replacement only ever adds documents.
package com.google.firebase.firestore;

public class DocumentChange {

    /**
     * Lacks the MODIFIED and REMOVED types that the library's enum has.
     */
    public enum Type { ADDED }

    private final QueryDocumentSnapshot document;

    DocumentChange(QueryDocumentSnapshot document) {
        this.document = document;
    }

    public Type getType() {
        return Type.ADDED;
    }

    public QueryDocumentSnapshot getDocument() {
        return document;
    }
}
