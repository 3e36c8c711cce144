/*
 * Stand-in for the Pangle/CSJ SDK ad manager; the real SDK is not available here.
 * It creates loaders that answer with blank local ads and asks for no permissions.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** Does nothing: the stand-in SDK needs no permissions. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
