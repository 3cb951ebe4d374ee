// Stand-in for AppsFlyer's conversion listener (com.appsflyer): how AppsFlyerLib hands over the install's
// attribution (conversion data) and its failures.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
