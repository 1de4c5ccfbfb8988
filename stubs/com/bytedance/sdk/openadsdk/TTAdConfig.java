/*
 * Stand-in for the ad SDK's TTAdConfig (com.bytedance.sdk.openadsdk), an outside ad service that
 * is not rebuilt here: the app's settings for TTAdSdk.init.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    final String appId;

    private TTAdConfig(String appId) {
        this.appId = appId;
    }

    public static class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /** The stand-in shows no app name. */
        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId);
        }
    }
}
