/*
 * Holds the settings built up through SDKConfigBuilder: log level, banner width and adaptive
 * flags, tags and two listeners. Each builder setter writes into one shared instance and returns
 * the builder for chaining. build hands back that same instance, so calls on the builder after
 * build still change it.
 */
package com.plugin;

import com.adListener.ConfigConstantListener;
import com.adListener.RewardedVideoListener;

import java.util.ArrayList;

/**
 * Settings handed to EvreNix.init, made with SDKConfigBuilder.
 */
public class SDKConfig {
    /**
     * NONE is the only level, and it is the default.
     */
    public enum LOGLEVEL { NONE }

    public LOGLEVEL logLevel = LOGLEVEL.NONE;
    public boolean fixBannerWidth = false;
    public boolean adaptiveBanner = false;
    public ArrayList<String> tags = new ArrayList<>();
    public RewardedVideoListener rewardedAdListener;
    public ConfigConstantListener configConstantListener;

    public static class SDKConfigBuilder {
        private final SDKConfig config = new SDKConfig();

        public SDKConfigBuilder setLogLevel(LOGLEVEL level) {
            config.logLevel = level;
            return this;
        }

        public SDKConfigBuilder fixBannerWidth() {
            config.fixBannerWidth = true;
            return this;
        }

        public SDKConfigBuilder setTags(ArrayList<String> tags) {
            // Keeps the caller's list itself, so later changes to that list show in the config.
            config.tags = tags;
            return this;
        }

        public SDKConfigBuilder useAdaptiveBanner() {
            config.adaptiveBanner = true;
            return this;
        }

        public SDKConfigBuilder setRewardedAdListener(RewardedVideoListener listener) {
            config.rewardedAdListener = listener;
            return this;
        }

        public SDKConfigBuilder setConfigConstantListener(ConfigConstantListener listener) {
            config.configConstantListener = listener;
            return this;
        }

        public SDKConfig build() {
            return config;
        }
    }
}
