/*
 * Loads one banner express ad through the mediation SDK one second after construction and places
 * the rendered view in the given container. A failed load is retried with growing delays. mHandler
 * holds the first load and every pending retry, and count tracks failures across them. After a
 * load succeeds, bindAdListener attaches click, show and dislike handling and then adds the view.
 * Showing reports the eCPM through HuichuanEventUtils, and destroy cancels queued loads and
 * releases the ad.
 */
package com.jalvinia.filecopy.utils;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.cfg.VideoOption;
import com.jalvinia.filecopy.net.util.HuichuanEventUtils;

import java.util.List;

public class BannerFactory {

    /**
     * Includes the activity class name, so logs from different screens can be told apart.
     */
    private final String TAG;
    /**
     * Null until the first successful load; onAdShow reads it and destroy releases it.
     */
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private Activity mActivity;
    private String mBannerAdUnitId;
    private ViewGroup mExpressContainer;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the factory must
     * be built on a thread that has one, normally the main thread.
     */
    private Handler mHandler=new Handler();

    public BannerFactory(Activity activity, ViewGroup viewGroup, int type) {
        mExpressContainer = viewGroup;
        mActivity = activity;
        TAG = "gomore_banner" + mActivity.getClass().getName();

        // Always the same banner unit whatever type is, and AdUnitUtils must already hold its
        // config.
        mBannerAdUnitId = AdUnitUtils.getBannerAdUnit(type);

        // The first request waits 1000 ms; destroy removes it if it has not run yet.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadAd();
            }
        },1000);
    }

    /**
     * Listeners are set before the view is added, so no click, show or dislike event is missed
     * once the banner is on screen.
     */
    public final void bindAdListener(TTNativeExpressAd ad) {
        Log.d(TAG, "bindAdListener: 111");
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e("ExpressView","----banner onAdClicked");
                // A click empties the container, so the banner disappears after one click until a
                // new view is added.
                if (mExpressContainer!=null){
                    mExpressContainer.removeAllViews();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("ExpressView","----banner onAdShow");

                // Reads the field rather than the ad parameter; onNativeExpressAdLoad assigns
                // mTTAd just before calling bindAdListener, so both refer to the same ad.
                MediationBaseManager manager = mTTAd.getMediationManager();
                if (manager!=null){
                    MediationAdEcpmInfo info = manager.getShowEcpm();
                    if (info!=null){
                        // 5 identifies a banner show; ChaPinFactory reports 2 for its show.
                        HuichuanEventUtils.reportEvent(HuichuanEventUtils.INVALIDDATA, 5, info.getEcpm());
                    }
                }

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView","----banner render fail:渲染失败" + " code=" + code + "   msg=" + msg);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","----banner render suc:");

            }
        });
        ad.setDislikeCallback(mActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {

                // Any dislike choice clears the banner, and an enforced one also hides the
                // container. A later successful bind sets it back to VISIBLE.
                mExpressContainer.removeAllViews();
                if (enforce) {
                    mExpressContainer.removeAllViews();
                    mExpressContainer.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
        //获取广告view,该view SDK内部渲染好的
        View expressAdView = ad.getExpressAdView();
        // With no rendered view the container is left as it is.
        if (expressAdView != null) {
            if (mExpressContainer != null) {
                // Makes the container visible again in case an enforced dislike set it to GONE.
                mExpressContainer.setVisibility(View.VISIBLE);
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(expressAdView);
            }
        }

    }

    /**
     * Creates a new TTAdNative on every call, including retries, and needs mExpressContainer to be
     * non-null because it is cleared without a check.
     */
    public final void loadAd() {
        mTTAdNative = GuangGaoManagerHolder.getAdManager().createAdNative(mActivity);
        GuangGaoManagerHolder.getAdManager().requestPermissionIfNecessary(mActivity);
        // Clears any old banner so nothing stale shows while the request is pending or retrying.
        mExpressContainer.removeAllViews();
        // The image size is the screen width by two thirds of it, multiplied before dividing: a
        // width of 1080 gives 1080×720.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mBannerAdUnitId) //广告位id
                .setAdCount(1) //请求广告数量
                .setImageAcceptedSize(Utils.getScreenWidth(), Utils.getScreenWidth()*2/3)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("key_gdt_video_option", new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(1).build())//广点通视频设置
                        .setExtraObject("key_baidu_request_parameters", new RequestParameters.Builder().downloadAppConfirmPolicy(2).build())//百度下载确认设置
                        .setExtraObject("key_baidu_cache_video_only_wifi", true)//百度是否仅在Wifi下缓存视频
                        .setExtraObject("key_gdt_min_video_duration", 1000)//广点通视频播放最小时长
                        .setExtraObject("key_gdt_max_video_duration", 2000)//广点通视频播放最大时长
                        .setExtraObject(
                                "key_gdt_down_app_config_policy", DownAPPConfirmPolicy.NOConfirm//设置广点通点击下载应用是否需要二次确认弹窗
                        )
                        .build())
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "banner onError: code="+code+"  message="+message);
                mExpressContainer.removeAllViews();
                // count is never reset, so an instance makes at most three retries after 1000,
                // 2000 and 3000 ms. The fourth failure stops retrying.
                count++;
                if (count<4) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the retry if the activity has gone or is finishing.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                loadAd();
                            }
                        }
                    }, count * 1000);
                }else{
                    // Posted to the container's queue, so the final clear runs on the view's
                    // thread after the current work.
                    mExpressContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            mExpressContainer.removeAllViews();
                        }
                    });
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                Log.d(TAG, "onNativeExpressAdLoad=true");
                // An empty result ends quietly, with no retry and an empty container.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // The loaded banner rotates every 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
            }
        });

    }
    /**
     * Failed load attempts for this instance; it sets the retry delay and the retry limit.
     */
    private int count;
    /**
     * Destroys the loaded ad and cancels the first load and retries still waiting in mHandler.
     */
    public void destroy() {
        // A null token removes every callback and message that this handler has queued.
        mHandler.removeCallbacksAndMessages(null);

        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
