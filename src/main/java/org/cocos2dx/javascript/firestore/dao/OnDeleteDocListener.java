/*
 * Callback told by a boolean whether deleting a document succeeded.
 */
package org.cocos2dx.javascript.firestore.dao;

public interface OnDeleteDocListener {
    void onDeleteDoc(boolean result);
}
