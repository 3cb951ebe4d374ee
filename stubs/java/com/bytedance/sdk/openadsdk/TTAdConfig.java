// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk): init settings; only the app id has an effect.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;

    TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder coppa(int coppa) {
            return this;
        }

        public Builder setGDPR(int gdpr) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        /**
         * build keeps only the app id, while the Pangle SDK's config also carries the coppa, GDPR,
         * debug and texture-view values given to it.
         */
        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
