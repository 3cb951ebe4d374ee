/*
 * Callback told by a boolean whether a logout attempt succeeded.
 */
package org.cocos2dx.javascript.firestore.dao;

public interface OnLogoutListener {
    void onLogout(boolean bIsSuccess);
}
