/*
 * Stand-in for the Pangle/CSJ SDK constants; the real SDK is not available here.
 * Only the orientation value the app uses.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int VERTICAL = 1;
}
