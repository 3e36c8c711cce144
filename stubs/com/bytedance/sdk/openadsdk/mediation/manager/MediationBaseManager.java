/*
 * Stand-in for the Pangle/CSJ mediation manager of a loaded ad; the real SDK is not available
 * here. It has no eCPM to report (getShowEcpm() returns null) and destroy() only marks it
 * destroyed.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {

    private boolean mDestroyed;

    public MediationAdEcpmInfo getShowEcpm() {
        return null;
    }

    public void destroy() {
        mDestroyed = true;
    }
}
