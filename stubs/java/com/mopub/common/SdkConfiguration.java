// Stand-in for MoPub's SDK configuration (built from an ad unit id); the stand-in needs nothing from it.
package com.mopub.common;

public class SdkConfiguration {
    public static class Builder {
        public Builder(String adUnitId) {
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
