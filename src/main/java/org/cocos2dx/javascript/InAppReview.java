/*
 * Wraps the Play in-app review flow for script. initReview creates the manager once and fetches a
 * ReviewInfo asynchronously, and launchReview later shows the review with it. If no ReviewInfo is
 * ready, or launching fails or throws, it opens the stored app URL and calls the script failure
 * callback instead. Script hears success only when the flow finishes successfully.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class InAppReview {
    private ReviewManager manager;
    /**
     * Filled in by the request's completion listener and null until then, so an early launchReview
     * takes the URL fallback.
     */
    private ReviewInfo reviewInfo = null;
    private static InAppReview mInstance;
    private String TAG = "InAppReview";
    private String appUrl = "";

    public static InAppReview getInstance() {
        if (mInstance == null) {
            mInstance = new InAppReview();
        }
        return mInstance;
    }

    public void callFailFunc() {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.launchReviewFail()");
                } catch (Exception ee) {

                }
            }
        });
    }

    public void callSuccessFunc() {
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Cocos2dxJavascriptJavaBridge.evalString("talefun.SDKManager.launchReviewSuccess()");
                } catch (Exception ee) {

                }
            }
        });
    }

    /**
     * Only the first call has any effect, because manager is set before the request; later calls
     * can neither retry a failed request nor change the URL.
     */
    public void initReview(String url) {
        if (manager != null) {
            return;
        }
        appUrl = url;
        Log.d(TAG, "initReview start");
        manager = ReviewManagerFactory.create(AppActivity.app);
        try {
            Task<ReviewInfo> request = manager.requestReviewFlow();
            request.addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    Log.d(TAG, "isSuccessful");
                    reviewInfo = task.getResult();
                } else {
                    Log.d(TAG, "isFail");
                    reviewInfo = null;
                }
            }).addOnFailureListener(e -> {
                Log.d(TAG, "isNull");
                reviewInfo = null;
            });

        } catch (Exception e) {
            Log.d(TAG, "isException");
            reviewInfo = null;
        }
    }


    public void launchReview() {
        Log.d(TAG, "launchReview start");
        if (reviewInfo == null) {
            NativeBridge.openUrl(appUrl);
            Log.d(TAG, "launchReview reviewInfo = null");
            callFailFunc();
        } else {
            try {
                Task<Void> flow = manager.launchReviewFlow(AppActivity.app, reviewInfo);
                // A completed but unsuccessful task only logs here; the failure listener below
                // handles the fallback.
                flow.addOnCompleteListener(task -> {
                    String text = "fail";
                    if (task.isSuccessful()) {
                        text = "success";
                    }
                    Log.d(TAG, "launchReview complete" + text);
                    if (task.isSuccessful()) callSuccessFunc();
                }).addOnFailureListener(e -> {
                    NativeBridge.openUrl(appUrl);
                    Log.d(TAG, "launchReview fail");
                    callFailFunc();
                });

            } catch (Exception e) {
                NativeBridge.openUrl(appUrl);
                Log.d(TAG, "launchReview Exception");
                callFailFunc();
            }
        }
    }
}
