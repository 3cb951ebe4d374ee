/*
 * Callbacks that report a hot update's download or unzip result.
 */
package org.cocos2dx.javascript;

public interface IUpdateState {
    void onDownloadSuccess(int count);
    void onDownloadFail();
    void onUnzipFail();
}
