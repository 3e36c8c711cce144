/*
 * Stand-in for the Pangle/CSJ mediation fallback splash source; the real SDK is not available
 * here. Apps subclass it anonymously; it only holds the network name, slot id, app id and key.
 */
package com.bytedance.sdk.openadsdk.mediation.ad;

public abstract class MediationSplashRequestInfo {

    private final String mAdnName;
    private final String mAdnSlotId;
    private final String mAppId;
    private final String mAppKey;

    public MediationSplashRequestInfo(String adnName, String adnSlotId, String appId,
            String appKey) {
        mAdnName = adnName;
        mAdnSlotId = adnSlotId;
        mAppId = appId;
        mAppKey = appKey;
    }
}
