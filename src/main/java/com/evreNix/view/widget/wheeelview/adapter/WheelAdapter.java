/*
 * Read-only, index-addressed source of the items a wheel widget shows.
 */
package com.evreNix.view.widget.wheeelview.adapter;

public interface WheelAdapter<T> {
    int size();
    T get(int index);
}
