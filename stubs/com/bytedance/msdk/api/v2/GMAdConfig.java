// Stand-in for the GroMore mediation SDK (com.bytedance.msdk): the app's settings handed to GMMediationAdSdk.initialize.
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    String appId;
    String appName;
    boolean debug;

    public static class Builder {
        private final GMAdConfig config = new GMAdConfig();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public GMAdConfig build() {
            return config;
        }
    }
}
