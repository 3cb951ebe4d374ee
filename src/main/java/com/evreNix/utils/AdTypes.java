package com.evreNix.utils;

/**
 * The ad type of a config place: the type its name starts with (e.g. "interstitial2" is an
 * interstitial), or "" for a place of no known type.
 */
public class AdTypes {
    // longer names first: "interstitialvideo" starts with "interstitial", "native_menu" with "native"
    private static final String[] TYPES = {"interstitialvideo", "interstitial", "rewardvideo", "native_menu", "native",
            "banner", "ingame", "open"};

    public static String getAdType(String place) {
        for (String type : TYPES) {
            if (place != null && place.startsWith(type)) {
                return type;
            }
        }
        return "";
    }

    /**
     * Full-screen types are loaded by AdLoaderManager; the others load themselves when shown.
     */
    public static boolean shouldUseLoader(String type) {
        return "interstitial".equals(type) || "interstitialvideo".equals(type) || "rewardvideo".equals(type)
                || "open".equals(type);
    }
}
