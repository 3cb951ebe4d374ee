package com.plugin.analytics;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;
import java.util.Objects;

/**
 * AppsFlyer's conversion listener with the campaign id and name taken out of the conversion data.
 */
public abstract class AFAttributionANDDeepLinkListener implements AppsFlyerConversionListener {
    public abstract void onConversionDataSuccess(String campaignId, String campaignName, Map map);

    @Override
    public void onConversionDataSuccess(Map<String, Object> conversionData) {
        onConversionDataSuccess(Objects.toString(conversionData.get("campaign_id"), ""),
                Objects.toString(conversionData.get("campaign"), ""), conversionData);
    }
}
