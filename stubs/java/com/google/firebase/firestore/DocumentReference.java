// Stand-in for Cloud Firestore: a document of the in-memory store. set with merge writes the given fields and
// creates the document when missing; update needs the document to exist, as in Firestore; delete of a missing
// document succeeds; get returns a copy of the document as it is now.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore store;
    final String path;

    DocumentReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        store.documents.computeIfAbsent(path, p -> new HashMap<>()).putAll(data);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value) {
        return update(Collections.singletonMap(field, value));
    }

    public Task<Void> update(Map<String, Object> data) {
        Map<String, Object> document = store.documents.get(path);
        if (document == null) return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + path));
        document.putAll(data);
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        store.documents.remove(path);
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    public Task<DocumentSnapshot> get(Source source) {
        Map<String, Object> document = store.documents.get(path);
        return Tasks.forResult(new DocumentSnapshot(document == null ? null : new HashMap<>(document)));
    }
}
