/*
 * Callbacks from WheelView: settled item index, and touch-scroll start.
 */
package com.evreNix.view.widget.wheeelview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);

    void onViewStartScroll();
}
