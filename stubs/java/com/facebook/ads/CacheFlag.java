// Stand-in for Facebook Audience Network's cache flags; the stand-in ads have nothing to cache.
package com.facebook.ads;

import java.util.EnumSet;

public enum CacheFlag {
    IMAGE, VIDEO;

    public static final EnumSet<CacheFlag> ALL = EnumSet.allOf(CacheFlag.class);
}
