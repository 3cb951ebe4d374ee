package org.cocos2dx.javascript;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * General calls between the game and the platform: opening a URL, logging, and the JS entries of the in-app review
 * and hot update, whose bridges have only instance methods.
 */
public class NativeBridge {
    private static final String TAG = "NativeBridge";

    public static void openUrl(String url) {
        AppActivity.app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void initReview(String url) {
        InAppReview.getInstance().initReview(url);
    }

    public static void launchReview() {
        InAppReview.getInstance().launchReview();
    }

    public static boolean readyToHotUpdate(String jsonData) {
        return HotUpdateBridge.getInstance().readyToHotUpdate(jsonData);
    }

    public static void retryToHotUpdate() {
        HotUpdateBridge.getInstance().retryToHotUpdate();
    }
}
