/*
 * Stand-in for the Pangle/CSJ SDK ad loader; the real SDK is not available here.
 * Each load counts one request and answers later on the main looper, never inline: with a blank
 * local ad, or through the error callback while TTAdSdk's no-ad test switch is on.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    /** Success: onSplashLoadSuccess then onSplashRenderSuccess. The timeout is ignored. */
    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        answer(() -> {
            CSJSplashAd ad = new CSJSplashAd(mContext);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        }, () -> listener.onSplashLoadFail(new CSJAdError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE)));
    }

    /** Success: onFullScreenVideoAdLoad, onFullScreenVideoCached(), onFullScreenVideoCached(ad). */
    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        answer(() -> {
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        }, () -> listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE));
    }

    /** Success: onNativeExpressAdLoad with a list of one banner. */
    public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        answer(() -> listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(mContext))),
                () -> listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE));
    }

    /** Success: onRewardVideoAdLoad, onRewardVideoCached(), onRewardVideoCached(ad). */
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        answer(() -> {
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        }, () -> listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE));
    }

    /**
     * Counts one load and answers it later on the main looper: with the ad, or with the failure
     * while the no-ad switch is on (as it was when the load was asked for).
     */
    private static void answer(Runnable fill, Runnable noAdAnswer) {
        final boolean noAd = TTAdSdk.countLoad();
        TTAdSdk.postMain(noAd ? noAdAnswer : fill);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }
}
