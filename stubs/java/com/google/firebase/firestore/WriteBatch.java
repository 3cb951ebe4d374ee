// Stand-in for Cloud Firestore: updates gathered and written together on commit; when a document to update is
// missing, the commit fails and writes nothing, as in Firestore.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore store;
    private final Map<String, Map<String, Object>> updates = new LinkedHashMap<>();

    WriteBatch(FirebaseFirestore store) {
        this.store = store;
    }

    public WriteBatch update(DocumentReference documentRef, String field, Object value) {
        updates.computeIfAbsent(documentRef.path, p -> new HashMap<>()).put(field, value);
        return this;
    }

    public Task<Void> commit() {
        for (String path : updates.keySet()) {
            if (!store.documents.containsKey(path)) return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + path));
        }
        updates.forEach((path, fields) -> store.documents.get(path).putAll(fields));
        return Tasks.forResult(null);
    }
}
