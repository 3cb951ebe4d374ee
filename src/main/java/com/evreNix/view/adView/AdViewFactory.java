/*
 * Turns one AdInfoData entry into the ad object that loads and shows it, or into null when no
 * object can be built. getAdView is the entry point. When personalised ads are off, it first drops
 * entries whose name starts with a GDPR-listed channel. It then switches on the ad type and hands
 * the entry to one per-format method. Each per-format method lowercases the name and walks an
 * else-if chain of platform prefixes, so the first matching prefix decides the result and later
 * branches are never tried. Some branches also need an API level above 18 or a helper's support()
 * check, and a matched branch that fails its check yields null.
 */
package com.evreNix.view.adView;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.evreNix.data.AdInfoData;
import com.evreNix.utils.AdUtil;
import com.custom.policy.Policy;

/**
 * Holds only static members and keeps no state of its own. The GDPR list is read from
 * AdUtil.mGDPRChannel and the consent flag from Policy afresh on each getAdView call. The
 * per-format methods are public but do no GDPR filtering, so a caller that invokes them directly
 * skips the consent check.
 */
public class AdViewFactory {

    /**
     * Lowercase prefixes matched against AdInfoData.getName(). Each constant is also passed to the
     * built object as its second argument. Two prefixes that build the same class, such as
     * AD_PLATFORM_FACEBOOK and AD_PLATFORM_HEAD_BIDDING, therefore still give objects carrying
     * different platform strings. New values must stay lowercase, because names are lowercased
     * before matching.
     */
    public static final String AD_PLATFORM_FACEBOOK = "facebook";
    public static final String AD_PLATFORM_ADMOB = "admob";
    public static final String AD_PLATFORM_HEAD_BIDDING = "fbhb";
    public static final String AD_PLATFORM_AOL = "aol";
    public static final String AD_PLATFORM_MOPUB = "mopub";
    public static final String AD_PLATFORM_UNITY = "unity";
    public static final String AD_PLATFORM_IRONSOURCE = "ironsource";
    public static final String AD_PLATFORM_VUNGLE = "vungle";
    public static final String AD_PLATFORM_TT = "tiktok";
    /**
     * AD_PLATFORM_APPLOVIN is itself a prefix of this value, so every chain that tests both must
     * test this one first. Otherwise a name such as "applovinzone_1" would match
     * AD_PLATFORM_APPLOVIN and get the wrong class.
     */
    public static final String AD_PLATFORM_APPLOVIN_ZONE = "applovinzone";
    public static final String AD_PLATFORM_APPLOVIN = "applovin";

    public static final String AD_PLATFORM_INMOBI = "inmobi";
    public static final String AD_PLATFORM_CHARTBOOST = "chartboost";
    public static final String AD_PLATFORM_ADCOLONY = "adcolony";
    public static final String AD_PLATFORM_TAPJOY = "tapjoy";
    public static final String AD_PLATFORM_FYBER = "fyber";
    public static final String AD_PLATFORM_HELIUM = "helium";
    public static final String AD_PLATFORM_DISPLAY = "display";
    public static final String AD_PLATFORM_SMAATO = "smaato";
    public static final String AD_PLATFORM_PPUBNATIVE = "pubnative";
    /**
     * No full variant starts with its short form: "fullpubnative" does not start with "pubnative",
     * nor "fulladmob" with "admob". So where these sit in a chain does not change which branch a
     * name reaches.
     */
    public static final String AD_PLATFORM_FULL_PPUBNATIVE = "fullpubnative";

    public static final String AD_PLATFORM_FULL_ADMOB = "fulladmob";
    public static final String AD_PLATFORM_FULL_HEAD_BIDDING = "fullfbhb";
    public static final String AD_PLATFORM_FULL_FACEBOOK = "fullfacebook";
    public static final String AD_PLATFORM_FULL_MOPUB = "fullmopub";

    /**
     * Returns null in three cases: the name is GDPR-filtered, the ad type is none of the eight
     * cases below, or the per-format method finds no usable branch. adType is compared exactly, so
     * case matters there even though names match case-insensitively. A null adType makes the
     * switch throw NullPointerException. A null name throws once a per-format method lowercases
     * it.
     */
    public static AdViewBase getAdView(@NonNull AdInfoData adInfoData) {
        String adType = adInfoData.getAdType();
        String adName = adInfoData.getName();
        // Any exception inside this filter, for example from a null name, is swallowed by the
        // empty catch. The entry then goes on to the switch unfiltered.
        if (!Policy.personalAds()) {
            // Without personalised-ads consent, skip channels listed as GDPR-restricted
            try {
                // A null or empty list skips the filter entirely. Entries are not trimmed, so in
                // "mopub, unity" the second entry is " unity" and never matches a name beginning
                // with a letter. An empty entry, as produced by ",," inside the list,
                // prefix-matches every name.
                if (!TextUtils.isEmpty(AdUtil.mGDPRChannel)) {
                    // Lowercasing both the list and the name makes the match case-insensitive.
                    // String.split drops trailing empty strings, so "mopub,unity," still yields
                    // just two entries.
                    String[] gdprChanel = AdUtil.mGDPRChannel.toLowerCase().split(",");
                    for (int i = 0; i < gdprChanel.length; i++) {
                        // Example: with list "Mopub,Unity", the name "UnityBanner2" lowercases to
                        // "unitybanner2", starts with "unity" and is filtered, while "admob_1"
                        // passes on.
                        if (adName.toLowerCase().startsWith(gdprChanel[i])) {
                            // The entry is rejected before its ad type is looked at, so no ad
                            // object of any format is built for it.
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        switch (adType) {
            case "banner":
                return getBannerAdView(adName, adInfoData);
            case "interstitial":
                return getInterstitialAdView(adName, adInfoData);
            case "interstitialvideo":
                return getVideoAdView(adName, adInfoData);
            case "rewardvideo":
                return getRewardVideoAdView(adName, adInfoData);
            case "native":
                return getNativeAdView(adName, adInfoData);
            case "native_menu":
                return getNativeMenuAdView(adName, adInfoData);
            case "ingame":
                return getInGameAdView(adName,adInfoData);
            // Open ads are the only case whose method falls back to another format's chain; see
            // getOpenAds.
            case "open":
                return getOpenAds(adName, adInfoData);
        }
        return null;
    }

    /**
     * Example: "AdMob_Top" becomes "admob_top" and yields an AdmobBanner tagged "admob". When a
     * name matches a branch whose helper reports no support, the method returns null without
     * trying later prefixes. The AD_PLATFORM_AOL branch has no return, so it always ends in null.
     */
    public static AdViewBase getBannerAdView(String adName, AdInfoData adInfoData) {
        if (adName.toLowerCase().startsWith(AD_PLATFORM_ADMOB)) {
            return new AdmobBanner(adInfoData, AD_PLATFORM_ADMOB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FACEBOOK)) {
            return new FacebookBanner(adInfoData, AD_PLATFORM_FACEBOOK);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_HEAD_BIDDING)) {//Facebook Head Bidding
            return new FacebookBanner(adInfoData, AD_PLATFORM_HEAD_BIDDING);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FULL_FACEBOOK)) {//Facebook Ads Full
            // Reuses the native banner class that getNativeAdView builds for AD_PLATFORM_FACEBOOK,
            // differing only in the platform string passed in.
            return new FacebookNativeBanner(adInfoData, AD_PLATFORM_FULL_FACEBOOK);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_AOL)) {
            //AOL not supported
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_MOPUB) && Build.VERSION.SDK_INT > 18) {
            // Reached only on API level 19 or higher. On 18 or lower the combined condition is
            // false, no later prefix starts a "mopub" name, and the method returns null.
            return new MopubBanner(adInfoData, AD_PLATFORM_MOPUB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_TT)) {//TT Ads
            if (TTAdHelper.support()) {
                return new TTBanner(adInfoData, AD_PLATFORM_TT);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_APPLOVIN_ZONE)) {//Applovin Zone
            if (ApplovinNewHelper.support()) {
                return new ApplovinZoneBanner(adInfoData, AD_PLATFORM_APPLOVIN_ZONE);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_APPLOVIN)) {//Applovin Max
            if (ApplovinMaxHelper.support()) {
                return new ApplovinMaxBanner(adInfoData, AD_PLATFORM_APPLOVIN);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_UNITY)) {//Unity
            return new UnityBanner(adInfoData, AD_PLATFORM_UNITY);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_VUNGLE)) {//Vungle
            if (VungleHelper.support()) {
                return new VungleLocalBanner(adInfoData, AD_PLATFORM_VUNGLE);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FYBER)) {//Fyber
            if (FyberNewHelper.support()) {
                return new FyberBanner(adInfoData, AD_PLATFORM_FYBER);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FULL_ADMOB)) {//Admob Ads Full
            // Same class getNativeAdView builds for AD_PLATFORM_ADMOB, tagged with the full-admob
            // platform string instead.
            return new AdmobNativeBanner(adInfoData, AD_PLATFORM_FULL_ADMOB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_CHARTBOOST)) {//Chartboost
            if (ChartBoostHelper.support()) {
                return new ChartBoostLocalBanner(adInfoData, AD_PLATFORM_CHARTBOOST);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_SMAATO)) {
            if (SmaatoHelper.support()) {
                return new SmaatoBanner(adInfoData, AD_PLATFORM_SMAATO);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_PPUBNATIVE)) {
            if (PubNativeHelper.support()) {
                return new PubNativeBanner(adInfoData, AD_PLATFORM_PPUBNATIVE);
            }
        }
        // Reached for unmatched names, for mopub names on older API levels, and for matched
        // branches whose support check failed.
        return null;
    }

    /**
     * Only these three prefixes have in-game objects. The two Facebook prefixes build the same
     * class and differ only in the platform string; every other name returns null.
     */
    public static AdViewBase getInGameAdView(String adName, AdInfoData adInfoData) {
        if (adName.toLowerCase().startsWith(AD_PLATFORM_FACEBOOK)) {
            return new FacebookInGame(adInfoData, AD_PLATFORM_FACEBOOK);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_HEAD_BIDDING)) {
            return new FacebookInGame(adInfoData, AD_PLATFORM_HEAD_BIDDING);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_ADMOB)) {
                return new AdmobInGame(adInfoData, AD_PLATFORM_ADMOB);
        }
        return null;
    }

    /**
     * The longest chain, and AD_PLATFORM_APPLOVIN_ZONE again precedes AD_PLATFORM_APPLOVIN. Unity
     * names yield UnityVideo, the class getVideoAdView builds. Display names yield DisplayAds, the
     * class the reward-video chain builds. A change to either class therefore affects both
     * formats.
     */
    public static AdViewBase getInterstitialAdView(String adName, AdInfoData adInfoData) {
        if (adName.toLowerCase().startsWith(AD_PLATFORM_ADMOB)) {
            return new AdmobInterstitial(adInfoData, AD_PLATFORM_ADMOB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FACEBOOK)) {
            return new FacebookInterstitial(adInfoData, AD_PLATFORM_FACEBOOK);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_HEAD_BIDDING)) {//Facebook Head Bidding
            return new FacebookInterstitial(adInfoData, AD_PLATFORM_HEAD_BIDDING);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FULL_FACEBOOK)) {//Facebook Ads Full
            return new FullFacebookInterstitial(adInfoData, AD_PLATFORM_FULL_FACEBOOK);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FULL_HEAD_BIDDING)) {
            return new FullFacebookInterstitial(adInfoData, AD_PLATFORM_FULL_HEAD_BIDDING);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_AOL)) {
            //AOL not supported
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_MOPUB) && Build.VERSION.SDK_INT > 18) {
            return new MopubInterstitial(adInfoData, AD_PLATFORM_MOPUB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FULL_MOPUB) && Build.VERSION.SDK_INT > 18) {
            // Also gated on an API level above 18. On older devices a "fullmopub" name falls
            // through the rest of the chain, since no later prefix starts it, and returns null.
            return new FullMopubInterstitial(adInfoData, AD_PLATFORM_FULL_MOPUB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FULL_ADMOB)) {//Admob Ads Full
            return new FullMopubInterstitial(adInfoData, AD_PLATFORM_FULL_ADMOB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_UNITY)) {//Unity
            return new UnityVideo(adInfoData, AD_PLATFORM_UNITY);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_IRONSOURCE)) {//IronSource
            if (IronSourceHelper.support()) {
                return new IronSourceInterstitial(adInfoData, AD_PLATFORM_IRONSOURCE);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_VUNGLE)) {//Vungle
            if (VungleHelper.support()) {
                return new VungleInterstitial(adInfoData, AD_PLATFORM_VUNGLE);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_TT)) {//TT
            if (TTAdHelper.support()) {
                return new TTInterstitial(adInfoData, AD_PLATFORM_TT);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_APPLOVIN_ZONE)) {//Applovin Zone
            if (ApplovinNewHelper.support()) {
                return new ApplovinZoneInterstitial(adInfoData, AD_PLATFORM_APPLOVIN_ZONE);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_APPLOVIN)) {//Applovin Max
            if (ApplovinMaxHelper.support()) {
                return new ApplovinMaxInterstitial(adInfoData, AD_PLATFORM_APPLOVIN);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_INMOBI)) {//Inmobi
            if (InmobiHelper.support()) {
                return new InmobiInterstitial(adInfoData, AD_PLATFORM_INMOBI);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_CHARTBOOST)) {//Chartboost
            if (ChartBoostHelper.support()) {
                return new ChartBoostInterstitial(adInfoData, AD_PLATFORM_CHARTBOOST);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_ADCOLONY)) {//ADColony
            if (ADColonyHelper.support()) {
                return new ADColonyInterstitial(adInfoData, AD_PLATFORM_ADCOLONY);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_TAPJOY)) {//Tapjoy
            if (TapjoyHelper.support()) {
                return new TapjoyInterstitial(adInfoData, AD_PLATFORM_TAPJOY);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FYBER)) {//fyber
            if (FyberNewHelper.support()) {
                return new FyberNewInterstitial(adInfoData, AD_PLATFORM_FYBER);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_HELIUM)) {
            if (HeliumHelper.support()) {
                return new HeliumInterstitial(adInfoData, AD_PLATFORM_HELIUM);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_DISPLAY)) {//display
            if (DisplayHelper.support()) {
                return new DisplayAds(adInfoData, AD_PLATFORM_DISPLAY);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_SMAATO)) {
            if (SmaatoHelper.support()) {
                return new SmaatoInterstitial(adInfoData, AD_PLATFORM_SMAATO);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_PPUBNATIVE)) {
            if (PubNativeHelper.support()) {
                return new PubNativeInterstitial(adInfoData, AD_PLATFORM_PPUBNATIVE);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FULL_PPUBNATIVE)) {
            if (PubNativeHelper.support()) {
                // AD_PLATFORM_PPUBNATIVE does not prefix "fullpubnative", so such names pass the
                // earlier branch and reach this one. Both variants depend on the same
                // PubNativeHelper.support() check.
                return new FullPubNativeInterstitial(adInfoData, AD_PLATFORM_FULL_PPUBNATIVE);
            }
        }
        return null;
    }

    /**
     * Only four prefixes build native objects, and mopub again needs an API level above 18.
     * getBannerAdView reuses AdmobNativeBanner and FacebookNativeBanner from here for its
     * full-admob and full-facebook names.
     */
    public static AdViewBase getNativeAdView(String adName, AdInfoData adInfoData) {
        if (adName.toLowerCase().startsWith(AD_PLATFORM_ADMOB)) {
            return new AdmobNativeBanner(adInfoData, AD_PLATFORM_ADMOB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FACEBOOK)) {
            return new FacebookNativeBanner(adInfoData, AD_PLATFORM_FACEBOOK);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_HEAD_BIDDING)) {
            return new FacebookNativeBanner(adInfoData, AD_PLATFORM_HEAD_BIDDING);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_MOPUB) && Build.VERSION.SDK_INT > 18) {
            return new MopubNativeBanner(adInfoData, AD_PLATFORM_MOPUB);
        }
        return null;
    }

    /**
     * The AD_PLATFORM_APPLOVIN branch is empty. It matches both applovin and applovinzone names
     * and returns null for them, just as an unmatched name would.
     */
    public static AdViewBase getNativeMenuAdView(String adName, AdInfoData adInfoData) {
        if (adName.toLowerCase().startsWith(AD_PLATFORM_ADMOB)) {
            return new AdmobNativeMenu(adInfoData, AD_PLATFORM_ADMOB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FACEBOOK)) {
            return new FacebookNativeMenu(adInfoData, AD_PLATFORM_FACEBOOK);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_HEAD_BIDDING)) {
            return new FacebookNativeMenu(adInfoData, AD_PLATFORM_HEAD_BIDDING);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_APPLOVIN)) {//Applovin not supported
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_MOPUB) && Build.VERSION.SDK_INT > 18) {
            return new MopubNativeMenu(adInfoData, AD_PLATFORM_MOPUB);
        }
        return null;
    }

    /**
     * Example: "admob_open" builds an AdmobOpenAd. "unity_open" goes through getInterstitialAdView
     * and comes back as a UnityVideo. A name that no interstitial branch accepts returns null.
     */
    public static AdViewBase getOpenAds(String adName, AdInfoData adInfoData) {
        if (adName.toLowerCase().startsWith(AD_PLATFORM_ADMOB)) {
            return new AdmobOpenAd(adInfoData, AD_PLATFORM_ADMOB);
        } else {
            return getInterstitialAdView(adName, adInfoData);
        }
    }

    /**
     * Only interstitial-video entries come here. The empty applovin branch also catches
     * applovinzone names and returns null. Unity names get the same UnityVideo class as Unity
     * interstitials.
     */
    public static AdViewBase getVideoAdView(String adName, AdInfoData adInfoData) {
        if (adName.toLowerCase().startsWith(AD_PLATFORM_ADMOB)) {
            return new AdmobVideo(adInfoData, AD_PLATFORM_ADMOB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FACEBOOK)) {
            return new FacebookVideo(adInfoData, AD_PLATFORM_FACEBOOK);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_HEAD_BIDDING)) {
            return new FacebookVideo(adInfoData, AD_PLATFORM_HEAD_BIDDING);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_APPLOVIN)) {
            //Applovin not supported
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_UNITY)) {//Unity
            return new UnityVideo(adInfoData, AD_PLATFORM_UNITY);
        }
        return null;
    }

    /**
     * Shares most support-gated platforms with getInterstitialAdView, and
     * AD_PLATFORM_APPLOVIN_ZONE again precedes AD_PLATFORM_APPLOVIN. Names starting with
     * AD_PLATFORM_PPUBNATIVE or any full prefix have no branch here and return null.
     */
    public static AdViewBase getRewardVideoAdView(String adName, AdInfoData adInfoData) {
        if (adName.toLowerCase().startsWith(AD_PLATFORM_ADMOB)) {
            return new AdmobRewardVideo(adInfoData, AD_PLATFORM_ADMOB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FACEBOOK)) {
            return new FacebookRewardVideo(adInfoData, AD_PLATFORM_FACEBOOK);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_HEAD_BIDDING)) {
            return new FacebookRewardVideo(adInfoData, AD_PLATFORM_HEAD_BIDDING);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_UNITY)) {
            return new UnityRewardVideo(adInfoData, AD_PLATFORM_UNITY);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_MOPUB) && Build.VERSION.SDK_INT > 18) {
            return new MopubRewardVideo(adInfoData, AD_PLATFORM_MOPUB);
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_IRONSOURCE)) {//IronSource
            if (IronSourceHelper.support()) {
                return new IronSourceRewardVideo(adInfoData, AD_PLATFORM_IRONSOURCE);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_VUNGLE)) {//Vungle
            if (VungleHelper.support()) {
                return new VungleRewardedVideo(adInfoData, AD_PLATFORM_VUNGLE);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_TT)) {//TT
            if (TTAdHelper.support()) {
                return new TTRewardVideo(adInfoData, AD_PLATFORM_TT);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_APPLOVIN_ZONE)) {//Applovin Zone
            if (ApplovinNewHelper.support()) {
                return new ApplovinZoneRewardVideo(adInfoData, AD_PLATFORM_APPLOVIN_ZONE);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_APPLOVIN)) {//Applovin Max
            if (ApplovinMaxHelper.support()) {
                return new ApplovinMaxRewardVideo(adInfoData, AD_PLATFORM_APPLOVIN);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_INMOBI)) {//Inmobi
            if (InmobiHelper.support()) {
                return new InmobiRewardVideo(adInfoData, AD_PLATFORM_INMOBI);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_CHARTBOOST)) {//Chartboost
            if (ChartBoostHelper.support()) {
                return new ChartBoostRewardVideo(adInfoData, AD_PLATFORM_CHARTBOOST);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_ADCOLONY)) {//ADColony
            if (ADColonyHelper.support()) {
                return new ADColonyRewardVideo(adInfoData, AD_PLATFORM_ADCOLONY);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_TAPJOY)) {//Tapjoy
            if (TapjoyHelper.support()) {
                return new TapjoyRewardVideo(adInfoData, AD_PLATFORM_TAPJOY);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_FYBER)) {//fyber
            if (FyberNewHelper.support()) {
                return new FyberNewRewardVideo(adInfoData, AD_PLATFORM_FYBER);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_HELIUM)) {
            if (HeliumHelper.support()) {
                return new HeliumRewardVideo(adInfoData, AD_PLATFORM_HELIUM);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_DISPLAY)) {//display
            if (DisplayHelper.support()) {
                // Same DisplayAds class as the interstitial display branch, so one class serves
                // both formats for this platform.
                return new DisplayAds(adInfoData, AD_PLATFORM_DISPLAY);
            }
        } else if (adName.toLowerCase().startsWith(AD_PLATFORM_SMAATO)) {
            if (SmaatoHelper.support()) {
                return new SmaatoRewardVideo(adInfoData, AD_PLATFORM_SMAATO);
            }
        }
        // Reached for unmatched names, for mopub names on API level 18 or lower, and for matched
        // branches whose helper reports no support.
        return null;
    }

}
