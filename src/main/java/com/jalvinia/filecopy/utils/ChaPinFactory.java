/*
 * Requests a full-screen video ad as soon as it is constructed and shows it by itself once the SDK
 * reports the material cached. A failed request is retried after 1, 2 and 3 seconds, sharing count
 * across attempts. On the first load only, a waiting dialog may open when the FORCELOADAD switch
 * passes getBooleanIfAgreed, and onAdShow dismisses it. A show reports the eCPM and a bar click
 * reports an event, both through HuichuanEventUtils.
 */
package com.jalvinia.filecopy.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.jalvinia.filecopy.dialog.ToastChaPinDialog;
import com.jalvinia.filecopy.net.util.HuichuanEventUtils;

public class ChaPinFactory {

    private final String TAG;
    private String mAdUnitId;
    private boolean mIsLoadedAndShow;
    private boolean mLoadSuccess;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    private Activity mActivity;
    private Handler mHandler;
    /**
     * Created only on the first load when the force switch is on; dismissed only in onAdShow.
     */
    private ToastChaPinDialog mDialog;

    /**
     * The type argument does not affect which unit is chosen.
     */
    public ChaPinFactory(Activity activity, int type) {
        mActivity = activity;
        mHandler = new Handler();
        TAG = "gomore_chapin" + mActivity.getClass().getName();
        mAdUnitId = AdUnitUtils.getInterstitialAdUnit(type);
        // Construction alone starts the request, and the automatic show follows it.
        init();
    }

    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;

    /**
     * Passes isFirst as true, which is the only path that can open the waiting dialog.
     */
    public final void init() {
        mLoadSuccess = false;
        mIsLoadedAndShow = true;
        loadAd(true);
    }

    /**
     * Each loadAd call builds both listeners again and replaces the fields, so the latest
     * instances are the ones passed to the SDK and to showAd.
     */
    public final void createListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + message);
                count++;
                // With count 1, 2 or 3 the retry waits count × 1000 ms; the fourth failure ends
                // retries.
                if (count<4) {

                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mLoadSuccess = false;
                                // Retries pass false, so they never open a second dialog.
                                loadAd(false);
                            }
                        }
                    }, count * 1000);
                }
            }

            //视频广告素材加载到之后，回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                //此方法回调不能代表广告缓存完成
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // Stores the ad without showing it; showing waits for the cached callback.
                mTTFullScreenVideoAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
            }

            //视频素材缓存到本地的回调，之后直接展示广告
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd=ad;
                // Shows immediately, so callers never need to call showAd themselves.
                showAd();
            }
        };
        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");

                // Closes the waiting dialog once the ad is actually on screen.
                if (mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                }

                MediationBaseManager manager = mTTFullScreenVideoAd.getMediationManager();
                if (manager!=null){
                    MediationAdEcpmInfo info = manager.getShowEcpm();
                    if (info!=null){
                        // 2 identifies an interstitial show; BannerFactory reports 5.
                        HuichuanEventUtils.reportEvent(HuichuanEventUtils.INVALIDDATA, 2, info.getEcpm());
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
                // Reports a click event with 3 as the first argument and an empty string as the
                // value.
                HuichuanEventUtils.reportEvent(3, HuichuanEventUtils.INVALIDDATA,"");

            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "InterstitialFull onAdClose");
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }
    private int count=0;

    /**
     * getBooleanIfAgreed gives false for this ad switch once IS_LOOK_XIEYI_BOOL is stored as true,
     * so in that case no dialog appears.
     */
    public final void loadAd(boolean isFirst) {
        if (CommonDataCacheUtils.getBooleanIfAgreed(CommonDataKey.FORCELOADAD_BOOL, false)&&isFirst){
            mDialog = new ToastChaPinDialog(mActivity);
            mDialog.show();
        }
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mAdUnitId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //请求广告
        TTAdNative ttAdNative = GuangGaoManagerHolder.getAdManager().createAdNative(mActivity);

        // Must run before the request, because loadFullScreenVideoAd receives the listener stored
        // in the field.
        createListeners();

        // Uses a new TTAdNative for each attempt.
        ttAdNative.loadFullScreenVideoAd(adSlot, mFullScreenVideoListener);
    }

    /**
     * Releases the ad through its mediation manager only when both the ad and the manager exist.
     */
    public void destroy() {

        if (mTTFullScreenVideoAd != null&&mTTFullScreenVideoAd.getMediationManager()!=null) {
            mTTFullScreenVideoAd.getMediationManager().destroy();
        }
    }
    /**
     * 展示广告，在onFullScreenVideoCached回调中调用
     */
    public final void showAd() {
        if (mTTFullScreenVideoAd == null) {
            Log.d(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        // Attached just before showing, so onAdShow can dismiss the dialog and report the eCPM.
        mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
        mTTFullScreenVideoAd.showFullScreenVideoAd(mActivity);
    }
}
