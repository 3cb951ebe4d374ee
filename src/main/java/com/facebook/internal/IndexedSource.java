package com.facebook.internal;

/**
 * Indexed view of size() elements, reached through get(index).
 */
public interface IndexedSource<T> {
    int size();
    T get(int index);
}
