/*
 * Loads a rewarded video ad for one Activity and shows it as soon as it is cached. The constructor
 * picks the ad unit for the given type and starts a load. Each load creates a fresh loader from
 * the ad manager, and failed loads are retried with a growing delay until three failures have
 * occurred. The load callbacks write the shared fields mTTRewardVideoAd and mJiLiLoadSuccess, and
 * the caller is notified through JiLiAdCallBack when loading ends and when the ad closes. The ad
 * SDK must already be initialized before the first load.
 */
package com.jalvinia.filecopy.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.jalvinia.filecopy.net.util.HuichuanEventUtils;

public class JiliFactory {

    private Activity mActivity;

    private String mJiLiAdUnitId ;

    private final String TAG ;

    /**
     * new Handler() binds to the constructing thread's Looper and retries run there, so the object
     * must be built on a thread with a Looper, such as the main thread.
     */
    private Handler mHandler ;

    private TTAdNative.RewardVideoAdListener mRewardVideoListener ;

    private TTRewardVideoAd mTTRewardVideoAd;

    private TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener;

    private JiLiAdCallBack jiLiAdCallBack;

    /**
     * reset sets this to true and nothing in this class sets it to false, so the cached callback
     * calls show each time.
     */
    private boolean mJiLiIsLoadedAndShow ;
    private boolean mJiLiLoadSuccess;
    /**
     * Counts failures over the object's whole life; reset does not clear it, so later loads get
     * fewer retries.
     */
    private int count;

    /**
     * Starts loading at once; TAG includes the Activity class name so log lines from different
     * screens can be told apart.
     */
    public JiliFactory(Activity activity,int type , JiLiAdCallBack callBack){
        this.jiLiAdCallBack = callBack;
        this.mHandler = new Handler();
        this.mActivity = activity;
        this.TAG = "gomore_jili"+activity.getClass().getName();
        this.mJiLiAdUnitId = AdUnitUtils.getRewardAdUnit(type);//根据类型取激励视频广告位id
        initAd();
    }

    public final void initAd() {
        initListeners();
        reset();
    }

    public final void reset() {
        mJiLiLoadSuccess = false;
        mJiLiIsLoadedAndShow = true;
        load();
    }

    public final void initListeners() {
        //reward video request callback
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "reward load fail: errCode: " +code+", errMsg: "+message);

                //失败后最多重试, 每次延迟递增
                count++;
                // Trace for a fresh object: the first failure gives count 1 and a retry after 1000
                // ms, the second gives count 2 and a retry after 2000 ms, and the third gives
                // count 3 and stops. That makes at most three load attempts.
                if (count < 3){
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A queued retry is dropped once the Activity is finishing, so no load
                            // starts for a closing screen.
                            if (mActivity == null || mActivity.isFinishing()) {
                                return;
                            }
                            loadRewardVideo();
                        }
                    },count*1000);
                }else {
                    // The final failure reports onLoadFinished, the same call as a successful
                    // cache, so the callback alone does not tell the two apart.
                    mJiLiLoadSuccess = false;
                    jiLiAdCallBack.onLoadFinished();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.i(TAG, "reward load success");
                mJiLiLoadSuccess = true;
                mTTRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoCached() {
                Log.i(TAG, "reward cached success");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.i(TAG, "reward cached success 2");
                mTTRewardVideoAd = ad;
                mJiLiLoadSuccess = true;
                // onLoadFinished is called before show, so the owner hears of the finished load
                // just before the ad is displayed.
                jiLiAdCallBack.onLoadFinished();
                Log.d(TAG, "onRewardVideoCached....缓存成功");
                if (mJiLiIsLoadedAndShow){
                    show();
                }
            }
        };

        //reward video interaction callback
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {


            @Override
            public void onAdShow() {
                Log.i(TAG, "reward show");
                // Reports the eCPM of the showing ad, with the fixed arguments INVALIDDATA and 3,
                // only when both the mediation manager and the eCPM value are present.
                MediationBaseManager mediationManager = mTTRewardVideoAd.getMediationManager();
                if (mediationManager != null) {
                    MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                    if (showEcpm!=null){
                        HuichuanEventUtils.reportEvent(HuichuanEventUtils.INVALIDDATA, 3, showEcpm.getEcpm());
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.i(TAG, "reward click");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "reward close");
                // Closing is the only interaction forwarded to the caller; the other callbacks
                // only log.
                jiLiAdCallBack.onClose();
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "reward onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.i(TAG, "reward onVideoError");

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                Log.i(TAG, "reward onRewardVerify");

            }

            @Override
            public void onSkippedVideo() {
                Log.i(TAG, "reward onSkippedVideo");
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                Log.i(TAG, "reward onRewardArrived");
            }

        };
    }

    public final void loadRewardVideo() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mJiLiAdUnitId)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();

        // Needs GuangGaoManagerHolder.init to have run. initListeners is called again so each
        // attempt gets new listener objects, all of which write the same fields.
        TTAdNative ttAdNative = GuangGaoManagerHolder.getAdManager().createAdNative(this.mActivity);
        initListeners();
        ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
    }

    public final void load() {
        loadRewardVideo();
    }


    /**
     * 激励视频广告应在Activity onDestroy时选择调用 destroy()方法以避免发生潜在的内存泄漏问题
     */
    public void destroy() {
        // Releases the mediation manager of the last stored ad. Queued retries are not removed
        // here; each one checks isFinishing before loading.
        if (mTTRewardVideoAd != null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }

    public final void show() {
        // Logs and returns when nothing has loaded yet; the interaction listener is set before
        // showing so onAdShow and onAdClose reach this object.
        if (mTTRewardVideoAd == null) {
            Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }
        mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
        mTTRewardVideoAd.showRewardVideoAd(mActivity);
    }

    /**
     * Implemented by the owner: onLoadFinished fires after caching or after the last failed retry,
     * and onClose fires when the ad is closed.
     */
    public interface JiLiAdCallBack{
        void onLoadFinished();

        void onClose();

    }

}
