/*
 * Holds a shared static list of ad network short names, which stays empty until initAdNetworkNames
 * fills it.
 */
package com.facebook.internal;

import java.util.ArrayList;

public class AdNetworkNames {

    public static ArrayList<String> adNetworkNames = new ArrayList<>();

    /**
     * Each call appends all seventeen names without clearing first, so a second call leaves every
     * name in the list twice.
     */
    public static void initAdNetworkNames(){
        adNetworkNames.add("admob");
        adNetworkNames.add("amazon");
        adNetworkNames.add("applovin");
        adNetworkNames.add("chartboost");
        adNetworkNames.add("fb");
        adNetworkNames.add("fyber");
        adNetworkNames.add("googleadmanager");
        adNetworkNames.add("helium");
        adNetworkNames.add("inmobi");
        adNetworkNames.add("is");
        adNetworkNames.add("mintegral");
        adNetworkNames.add("pubmatic");
        adNetworkNames.add("pubnative");
        adNetworkNames.add("startapp");
        adNetworkNames.add("pangle");
        adNetworkNames.add("unity");
        adNetworkNames.add("vungle");
    }

}
