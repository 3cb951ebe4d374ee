// Stand-in for the Cocos2d-x helper: the writable path is the running activity's files folder.
package org.cocos2dx.lib;

import org.cocos2dx.javascript.AppActivity;

public class Cocos2dxHelper {
    public static String getWritablePath() {
        return AppActivity.app.getFilesDir().getAbsolutePath();
    }
}
