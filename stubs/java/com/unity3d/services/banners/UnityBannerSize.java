// Stand-in for Unity Ads 3.x banners (com.unity3d.services.banners): the requested banner size; the stand-in's
// banner takes the size of its layout.
package com.unity3d.services.banners;

public class UnityBannerSize {
    public UnityBannerSize(int width, int height) {
    }
}
