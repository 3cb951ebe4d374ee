/*
 * Exposes a list to a wheel view through WheelAdapter, returning an empty string for any index
 * outside the list instead of throwing.
 */
package com.evreNix.view.widget.wheeelview.adapter;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelAdapter {
    public List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object get(int i) {
        return i >= 0 && i < items.size() ? items.get(i) : "";
    }

    @Override
    public int size() {
        return items.size();
    }
}
