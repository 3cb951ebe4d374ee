/*
 * Callback that receives a Firestore DocumentSnapshot for the caller to read.
 */
package org.cocos2dx.javascript.firestore.dao;

import com.google.firebase.firestore.DocumentSnapshot;

public interface OnGetDocSnapshotListener {
    void getDocSnapshotListener(DocumentSnapshot documentSnapshot);
}
