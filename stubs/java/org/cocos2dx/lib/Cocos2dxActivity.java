// Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib): a plain Activity with no GL surface.
// The engine's GL thread is the main thread here, so runOnGLThread runs the task on it.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
