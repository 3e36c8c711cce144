/*
 * Loads a full-screen splash ad through the mediation ad SDK as soon as it is constructed, puts
 * the rendered splash view into the caller's container and reports the outcome through
 * KaipingAdCallBack. The constructor picks the ad unit from a cached flag and starts the first
 * request. Each request rebuilds both listeners before loading. Load failures are retried through
 * the Handler, and the rendered ad is kept so that destroy() can release its mediation manager.
 */
package com.jalvinia.filecopy.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.jalvinia.filecopy.net.util.HuichuanEventUtils;

public class KaipingFactory {
    /**
     * Includes the host activity's class name, so log lines show which screen asked for the
     * splash.
     */
    private final String TAG;

    private TTAdNative adNativeLoader;
    private CSJSplashAd mCsjSplashAd;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private Activity mActivity;
    private String mAdUnitId;
    private ViewGroup fl_ad;
    /**
     * Counts load failures across retries and is never reset, so one factory makes at most three
     * load attempts.
     */
    private int count;

    private KaipingAdCallBack kaiPingAdCallBack;

    /**
     * Created with the no-argument constructor, so retries run on the looper of the thread that
     * built the factory.
     */
    private Handler mHandler = new Handler();

    public KaipingFactory(Activity mActivity , ViewGroup fl_ad, KaipingAdCallBack kaiPingAdCallBack) {
        this.fl_ad = fl_ad;
        this.mActivity = mActivity;
        this.kaiPingAdCallBack = kaiPingAdCallBack;
        TAG = "gomore_kaiping" + mActivity.getClass().getName();
        // KaipingUtils reads the same cached flag, so the ad unit and the fallback request info
        // always come from the same branch.
        boolean is_product = CommonDataCacheUtils.getBoolean( "FullScreenAD_bool", false);

        if (is_product) {
            this.mAdUnitId = AdUnitUtils.getSplashAdUnit();
        }else{
            this.mAdUnitId = "103064997";
        }

        // Loading starts inside the constructor, so the callback passed in must be ready before
        // construction.
        loadSplashAd();
    }

    /**
     * Called from loadSplashAd on every attempt. Each call replaces both listeners, and the render
     * callback reads mCSJSplashInteractionListener only when it fires.
     */
    public final void initSplashListeners(){
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d(
                        TAG,
                        "splash load fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());

                // Retry with a growing delay, giving up after the third failure
                count++;
                // Example: the first failure sets count to 1 and retries after 1000 ms. The second
                // sets it to 2 and retries after 2000 ms. The third sets it to 3, skips the retry
                // and calls onAdFailed.
                if (count < 3){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the activity is gone, the retry is dropped and no callback fires.
                            if (mActivity == null || mActivity.isFinishing()){
                                return;
                            }
                            loadSplashAd();
                        }
                    }, count * 1000);

                }else{
                    if (kaiPingAdCallBack != null){
                        kaiPingAdCallBack.onAdFailed();
                    }
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash render success");
                mCsjSplashAd = csjSplashAd;
                csjSplashAd.setSplashAdListener(mCSJSplashInteractionListener);

                View view  = csjSplashAd.getSplashView();
                // A view cannot be added to a second parent, so it is detached from any earlier
                // parent first.
                removeFromParent(view);

                // Clearing the container keeps exactly one splash view in it.
                fl_ad.removeAllViews();
                fl_ad.addView(view);

                if (kaiPingAdCallBack != null){
                    kaiPingAdCallBack.onAdShown();
                }

            }

            // A render failure does not retry; it reports the failure so the caller can go on.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d(
                        TAG,
                        "splash render fail, errCode: " + csjAdError.getCode() + ", errMsg: " + csjAdError.getMsg());
                if (kaiPingAdCallBack != null){
                    kaiPingAdCallBack.onAdFailed();
                }
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash show");

                MediationBaseManager mediationManager = csjSplashAd.getMediationManager();

                // Without a mediation manager there is no eCPM to read, so the show event is not
                // reported.
                if (mediationManager == null) {

                    return;
                }
                MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                if (showEcpm!=null){
                    HuichuanEventUtils.reportEvent(HuichuanEventUtils.INVALIDDATA, 1 , showEcpm.getEcpm());
                }

            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d(TAG, "splash click");
                HuichuanEventUtils.reportEvent(4, HuichuanEventUtils.INVALIDDATA, "");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                // Close types 1 (skip) and 2 (countdown end) both end the splash through
                // onAdClosed. Type 3 only logs and gives no callback.
                if (closeType == 1){
                    Log.d(TAG, "开屏广告点击跳过");
                    if (kaiPingAdCallBack != null){
                        kaiPingAdCallBack.onAdClosed();
                    }
                }else if(closeType == 2){
                    Log.d(TAG, "开屏广告点击倒计时结束");
                    if (kaiPingAdCallBack != null){
                        kaiPingAdCallBack.onAdClosed();
                    }
                }else if(closeType == 3) {
                    Log.d(TAG, "点击跳转");
                }
            }
        };

    }

    public void loadSplashAd( ) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(this.mAdUnitId)
                .setImageAcceptedSize(
                        Utils.getScreenWidth(), Utils.getScreenHeight())
                .setMediationAdSlot(
                        new MediationAdSlot.Builder()
                                .setMediationSplashRequestInfo(KaipingUtils.getSplashRequestInfo())
                                .build())
                .build();
        // A fresh loader is created from the shared ad manager for every attempt, including
        // retries.
        TTAdNative adNativeLoader = GuangGaoManagerHolder.getAdManager().createAdNative(mActivity);
        initSplashListeners();


        // Requests with a timeout of 3500. The outcome arrives through mCSJSplashAdListener.
        adNativeLoader.loadSplashAd(adSlot, mCSJSplashAdListener, 3500);


    }



    /**
     * onAdShown fires after the view is added. onAdClosed fires on skip or countdown end.
     * onAdFailed fires on a render failure or after the third load failure.
     */
    public interface KaipingAdCallBack{
        void onAdClosed();
        void onAdShown();
        void onAdFailed();
    }

    /**
     * Does nothing until an ad has rendered, because mCsjSplashAd is set only in
     * onSplashRenderSuccess.
     */
    public void destroy() {
        if (mCsjSplashAd != null && mCsjSplashAd.getMediationManager() != null) {
            mCsjSplashAd.getMediationManager().destroy();
        }
    }

    public void removeFromParent(View view) {
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(view);
            }
        }
    }
}
