/*
 * Holds one shared AdConfigInfo and hands out its splash, banner, interstitial and reward unit
 * IDs. setAdConfigInfo must run before any getter, or the getter throws NullPointerException.
 * Every getter ignores its type argument.
 */
package com.jalvinia.filecopy.utils;

import com.jalvinia.filecopy.model.AdConfigInfo;

/**
 * 广告位工具
 */

public class AdUnitUtils {

    /**
     * Null until setAdConfigInfo is called; each later call replaces it for all callers.
     */
    private static AdConfigInfo adConfigInfo;

    public static void setAdConfigInfo(AdConfigInfo info) {
        adConfigInfo = info;
    }

    public static String getSplashAdUnit() {
        return adConfigInfo.getKaipingUnit();
    }

    /**
     * The type argument does not affect which unit is returned.
     */
    public static String getBannerAdUnit(int type) {
        return adConfigInfo.getBannerUnit();
    }

    public static String getInterstitialAdUnit(int type) {
        return adConfigInfo.getChapingUnit();
    }

    public static String getRewardAdUnit(int type) {
        return adConfigInfo.getJiliUnit();
    }

}
