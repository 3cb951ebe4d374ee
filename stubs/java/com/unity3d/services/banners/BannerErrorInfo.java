// Stand-in for Unity Ads 3.x banners (com.unity3d.services.banners): the reason a banner failed to load.
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
