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
        final boolean noAd = TTAdSdk.countLoad();
        TTAdSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (noAd) {
                    listener.onSplashLoadFail(
                            new CSJAdError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd(mContext);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }

    /** Success: onFullScreenVideoAdLoad, onFullScreenVideoCached(), onFullScreenVideoCached(ad). */
    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        final boolean noAd = TTAdSdk.countLoad();
        TTAdSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (noAd) {
                    listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE);
                    return;
                }
                TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
                listener.onFullScreenVideoAdLoad(ad);
                listener.onFullScreenVideoCached();
                listener.onFullScreenVideoCached(ad);
            }
        });
    }

    /** Success: onNativeExpressAdLoad with a list of one banner. */
    public void loadBannerExpressAd(AdSlot adSlot, final NativeExpressAdListener listener) {
        final boolean noAd = TTAdSdk.countLoad();
        TTAdSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (noAd) {
                    listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE);
                    return;
                }
                List<TTNativeExpressAd> ads =
                        Collections.singletonList(new TTNativeExpressAd(mContext));
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    /** Success: onRewardVideoAdLoad, onRewardVideoCached(), onRewardVideoCached(ad). */
    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        final boolean noAd = TTAdSdk.countLoad();
        TTAdSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (noAd) {
                    listener.onError(TTAdSdk.NO_AD_CODE, TTAdSdk.NO_AD_MESSAGE);
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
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
