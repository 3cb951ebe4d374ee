/*
 * Callback receiving one of four outcomes: success, failure, cancel or exists.
 */
package org.cocos2dx.javascript.firestore.dao;

public interface OnCheckAddListener {
    enum CheckResult {
        Success,
        Failed,
        Cancel,
        Exist
    }

    void onCheckAdd(CheckResult result);
}
