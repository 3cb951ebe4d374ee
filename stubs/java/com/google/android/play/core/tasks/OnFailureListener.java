// Stand-in for the Play Core tasks API: the listener interface the code implements.
package com.google.android.play.core.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
