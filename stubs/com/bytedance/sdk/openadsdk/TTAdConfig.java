/*
 * Stand-in for the Pangle/CSJ SDK configuration; the real SDK is not available here.
 * It only holds the values its builder is given.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Keeps the app id, app name, debug and mediation flags and custom controller from its builder,
 * but offers no getters, unlike the SDK's TTAdConfig, which exposes them, for example through
 * getAppId.
 */
public final class TTAdConfig {

    private final String mAppId;
    private final String mAppName;
    private final boolean mDebug;
    private final boolean mUseMediation;
    private final TTCustomController mCustomController;

    private TTAdConfig(Builder builder) {
        mAppId = builder.mAppId;
        mAppName = builder.mAppName;
        mDebug = builder.mDebug;
        mUseMediation = builder.mUseMediation;
        mCustomController = builder.mCustomController;
    }

    public static class Builder {
        private String mAppId;
        private String mAppName;
        private boolean mDebug;
        private boolean mUseMediation;
        private TTCustomController mCustomController;

        public Builder appId(String appId) {
            mAppId = appId;
            return this;
        }

        public Builder appName(String appName) {
            mAppName = appName;
            return this;
        }

        public Builder debug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            mUseMediation = useMediation;
            return this;
        }

        public Builder customController(TTCustomController customController) {
            mCustomController = customController;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
