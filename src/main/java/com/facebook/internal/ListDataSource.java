package com.facebook.internal;

import java.util.List;

public class ListDataSource<T> implements IndexedSource {
    public List<T> items;

    public ListDataSource(List<T> items) {
        this.items = items;
    }

    @Override
    public Object get(int i) {
        // An out-of-range index returns an empty string instead of throwing.
        return i >= 0 && i < items.size() ? items.get(i) : "";
    }

    @Override
    public int size() {
        return items.size();
    }
}
