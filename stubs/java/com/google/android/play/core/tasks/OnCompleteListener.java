// Stand-in for the Play Core tasks API: the listener interface the code implements.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
