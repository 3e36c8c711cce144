package com.jalvinia.filecopy.utils;

import com.jalvinia.filecopy.model.AdConfigInfo;

/**
 * 广告位工具
 */

public class AdUnitUtils {

    /**
     * Holds the config set by setAdConfigInfo. Every getter reads it directly, so none may be
     * called before the config is set.
     */
    private static AdConfigInfo adConfigInfo;

    public static void setAdConfigInfo(AdConfigInfo info) {
        adConfigInfo = info;
    }

    public static String getSplashAdUnit() {
        return adConfigInfo.getKaipingUnit();
    }

    /**
     * The height argument does not affect which unit is returned.
     */
    public static String getBannerAdUnit(int height) {
        return adConfigInfo.getBannerUnit();
    }

    public static String getInterstitialAdUnit(int height) {
        return adConfigInfo.getChapingUnit();
    }

    public static String getRewardAdUnit(int height) {
        return adConfigInfo.getJiliUnit();
    }

}
