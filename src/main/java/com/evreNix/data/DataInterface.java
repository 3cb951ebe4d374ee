package com.evreNix.data;

/**
 * What both a placement entry of the config (AdInfoData) and its ad view answer.
 */
public interface DataInterface {
    String getAdId();

    String getAdType();

    double getDynamicPrice();

    String getLoaderName();

    String getName();

    double getPrice();

    String getSubLoaderName();

    int getWeight();

    boolean isAvailable();

    boolean shouldCover();
}
