/*
 * Holds one ad slot's settings for an ad type, filled from a JSON object, and gives its bid price,
 * CPM, loader and channel to the loaders that request and show ads. biddingPrice starts at -1 and
 * is not read from JSON, so until something assigns it, getBidPrice falls back to ecpm.
 */
package com.facebook.internal;

import com.evreNix.utils.AdTypeUtils;

import org.json.JSONObject;

public class AdInfoData {
    public AdTypeUtils.AdType adType;
    public String adId = "";
    public int weight = 0;
    public double ecpm = 0;
    public String loader = "default";
    public String channel = "";
    public String channelName = "";
    public double biddingPrice = -1;
    public boolean loaded = false;
    public boolean cover = true;
    public double price = -1;

    public AdInfoData(AdTypeUtils.AdType eAdType, JSONObject adInfo) {
        adType = eAdType;
        fillFromJson(adInfo);
    }

    public AdTypeUtils.AdType getAdType() {
        return adType;
    }

    /**
     * A negative biddingPrice means no bid was recorded. With biddingPrice -1 and ecpm 2.5 this
     * returns 2.5, while a biddingPrice of 0 is returned as 0.
     */
    public double getBidPrice() {
        return biddingPrice >= 0 ? biddingPrice : getEcpm();
    }

    public String getLoader() {
        return loader;
    }

    public String getChannel() {
        return channel;
    }

    @Override
    public String toString() {
        return "  AdInfoData{ " +
                "adId='" + adId + '\'' +
                ", biddingPrice='" + biddingPrice + '\'' +
                ", ecpm=" + ecpm +
                ", loader='" + loader + '\'' +
                ", channelName='" + channelName + '\'' +
                ", adName='" + channel + '\'' +
                '}';
    }

    public String getAdId() {
        return adId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setChannelName(String name) {
        channelName = name;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isCover() {
        return cover;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Missing keys replace the field defaults with org.json's fallbacks: "" for strings, 0 for
     * weight, NaN for ecpm and price, and false for cover. An object without a "Cover" key
     * therefore turns the default true into false. A null object leaves every field untouched.
     */
    public void fillFromJson(JSONObject adInfo) {
        if (null == adInfo) {
            return;
        }

        this.channel = adInfo.optString("channel");
        this.adId = adInfo.optString("adID");
        this.weight = adInfo.optInt("weight");
        this.ecpm = adInfo.optDouble("ecpm");
        this.loader = adInfo.optString("loader");
        this.price = adInfo.optDouble("price");
        this.cover = adInfo.optBoolean("Cover");
    }
}
