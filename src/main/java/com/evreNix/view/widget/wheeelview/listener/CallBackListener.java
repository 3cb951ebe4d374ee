/*
 * Callback that receives a result as a key and a JSON string.
 */
package com.evreNix.view.widget.wheeelview.listener;

public abstract class CallBackListener {
    public abstract void callBack(String key, String json);
}
