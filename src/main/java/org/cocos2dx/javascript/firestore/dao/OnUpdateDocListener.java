/*
 * Callback told by a boolean whether updating a document succeeded.
 */
package org.cocos2dx.javascript.firestore.dao;

public interface OnUpdateDocListener {
    void onUpdateDoc(boolean result);
}
