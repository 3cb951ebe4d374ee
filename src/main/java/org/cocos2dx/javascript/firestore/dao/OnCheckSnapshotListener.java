/*
 * Callback receiving a snapshot check result typed only as Object.
 */
package org.cocos2dx.javascript.firestore.dao;

public interface OnCheckSnapshotListener {
    void onCheckSnapshot(Object result);
}
