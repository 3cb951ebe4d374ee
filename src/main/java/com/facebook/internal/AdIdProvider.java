/*
 * Supplies the placement id string an ad implementation loads from.
 */
package com.facebook.internal;

public interface AdIdProvider {
    String getPlacementId();
}
