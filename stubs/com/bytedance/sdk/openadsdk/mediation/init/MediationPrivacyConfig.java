/*
 * Stand-in for the Pangle/CSJ mediation privacy settings; the real SDK is not available here.
 * Apps subclass it; these base methods only give defaults and the stand-in SDK reads nothing.
 */
package com.bytedance.sdk.openadsdk.mediation.init;

public abstract class MediationPrivacyConfig {

    public boolean isLimitPersonalAds() {
        return false;
    }

    public boolean isProgrammaticRecommend() {
        return false;
    }
}
