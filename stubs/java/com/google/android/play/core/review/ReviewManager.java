// Stand-in for Play in-app review (Play Core): the review info is always granted and the review flow completes;
// there is no Play Store here to show the card, so the flow is only logged.
package com.google.android.play.core.review;

import android.app.Activity;
import android.util.Log;

import com.google.android.play.core.tasks.Task;

public class ReviewManager {
    public Task<ReviewInfo> requestReviewFlow() {
        return new Task<>(new ReviewInfo(), null);
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        Log.d("ReviewManager", "review flow shown and closed");
        return new Task<>(null, null);
    }
}
