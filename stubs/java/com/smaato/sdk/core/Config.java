// Stand-in for the Smaato SDK (com.smaato.sdk.core): SDK settings; the log level has no effect.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.LogLevel;

public class Config {
    public static ConfigBuilder builder() {
        return new ConfigBuilder();
    }

    public static class ConfigBuilder {
        public ConfigBuilder setLogLevel(LogLevel level) {
            return this;
        }

        public Config build() {
            return new Config();
        }
    }
}
