// Stand-in for Play in-app review (Play Core): the token that allows one review flow.
package com.google.android.play.core.review;

public class ReviewInfo {
    ReviewInfo() {
    }
}
