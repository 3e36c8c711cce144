/*
 * Stand-in for the Pangle/CSJ mediation eCPM info of a shown ad; the real SDK is not available
 * here. The stand-in SDK never produces one; it only declares the value's getter.
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdEcpmInfo {

    String getEcpm();
}
