// Stand-in for Cloud Firestore: a collection of the in-memory store; as in Firestore, a document needs a name.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore store;
    private final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        if (documentPath.isEmpty()) throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has 1");
        return new DocumentReference(store, path + "/" + documentPath);
    }
}
