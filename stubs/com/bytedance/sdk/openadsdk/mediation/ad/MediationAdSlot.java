/*
 * Stand-in for the Pangle/CSJ mediation part of an ad request; the real SDK is not available
 * here. It only holds the values its builder is given; the stand-in loaders do not read them.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

public class MediationAdSlot {

    private final MediationSplashRequestInfo mSplashRequestInfo;
    private final Map<String, Object> mExtraObjects;

    private MediationAdSlot(Builder builder) {
        mSplashRequestInfo = builder.mSplashRequestInfo;
        mExtraObjects = new HashMap<>(builder.mExtraObjects);
    }

    public static class Builder {
        private MediationSplashRequestInfo mSplashRequestInfo;
        private final Map<String, Object> mExtraObjects = new HashMap<>();

        public Builder setMediationSplashRequestInfo(MediationSplashRequestInfo info) {
            mSplashRequestInfo = info;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            mExtraObjects.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot(this);
        }
    }
}
