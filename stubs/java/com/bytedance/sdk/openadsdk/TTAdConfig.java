/* Stand-in for the ByteDance ad SDK's TTAdConfig (not served): keeps the app id and the user data
 * (a JSON list of name/value pairs, such as personal_ads_type) it is given. */
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    private final String appId;
    private final String data;

    private TTAdConfig(String appId, String data) {
        this.appId = appId;
        this.data = data;
    }

    public String getAppId() {
        return appId;
    }

    public String getData() {
        return data;
    }

    public static class Builder {
        private String appId;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(appId, data);
        }
    }
}
