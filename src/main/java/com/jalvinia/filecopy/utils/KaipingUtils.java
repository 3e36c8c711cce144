/*
 * Builds the mediation fallback request info for splash loads, picking the code id by the same
 * cached flag that KaipingFactory uses for its ad unit.
 */
package com.jalvinia.filecopy.utils;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationSplashRequestInfo;

public class KaipingUtils {

    public static MediationSplashRequestInfo getSplashRequestInfo() {
        boolean is_product = CommonDataCacheUtils.getBoolean( "FullScreenAD_bool", false);
        if (is_product) {
            return new MediationSplashRequestInfo("pangle", "889723659", "YOUR_PANGLE_APP_ID", "YOUR_PANGLE_APP_KEY") {
            };
        }else{
            return new MediationSplashRequestInfo("pangle", "889703632", "YOUR_PANGLE_APP_ID", "YOUR_PANGLE_APP_KEY") {
            };
        }
    }

}
