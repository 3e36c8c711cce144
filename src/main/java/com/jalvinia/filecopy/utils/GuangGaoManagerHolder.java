/*
 * Configures and starts the TTAdSdk ad SDK. init, or initAds which just calls it, builds a
 * TTAdConfig with the app id from Constants, mediation on and a privacy controller, then runs
 * TTAdSdk.init and records that in a static flag. startAds must come after init: it checks the
 * flag, starts the SDK, and forwards the outcome to the caller's callback. getAdManager exposes
 * the SDK manager, which JiliFactory uses to create ad loaders.
 */
package com.jalvinia.filecopy.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

/**
 * 本类用于为广告sdk提供必要的配置并初始化
 */
public class GuangGaoManagerHolder {

    private static final String TAG = "TTAdManagerHolder";

    /**
     * Set only after TTAdSdk.init returns. A repeat init shows a toast instead of initializing
     * again, and startAds refuses to run while the flag is false.
     */
    private static boolean sInit;

    /**
     * 构建Gromore Sdk配置
     */
    public static TTAdConfig buildAdConfig(Context context) {

        // useMediation true sends ad requests through the mediation layer, which takes its privacy
        // settings from getCustomController.
        return new TTAdConfig.Builder()
                .appId(Constants.AD_ID)
                .appName("违章")
                .debug(false)
                .useMediation(true)
                .customController(getCustomController())//自定义隐私控制
                .build();
    }

    public static void init(Context context) {
        if (sInit) {
            Toast.makeText(context, "您已经初始化过了", Toast.LENGTH_LONG).show();
        } else {
            TTAdSdk.init(context, buildAdConfig(context));
            sInit = true;
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }


    /**
     * Returns a new controller on each call. Every isCanUse method and alist return false, so the
     * SDK is told not to read Wi-Fi state, external storage, Android ID, location, audio recording
     * or phone state.
     */
    public static TTCustomController getCustomController() {
        return new TTCustomController() {
            @Override
            public boolean isCanUseWifiState() {
                return false;
            }

            @Override
            public boolean isCanUseWriteExternal() {
                return false;
            }

            @Override
            public boolean isCanUseAndroidId() {
                return false;
            }

            @Override
            public boolean isCanUseLocation() {
                return false;
            }

            @Override
            public boolean isCanUsePermissionRecordAudio() {
                return false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return false;
            }

            @Override
            public boolean alist() {
                return false;
            }

            @Override
            public MediationPrivacyConfig getMediationPrivacyConfig() {
                return new MediationPrivacyConfig() {
                    @Override
                    public boolean isLimitPersonalAds() {
                        // 不限制个性化广告
                        return false;
                    }

                    @Override
                    public boolean isProgrammaticRecommend() {
                        // 不开启程序化广告推荐
                        return false;
                    }

                };
            }

            // These three getters keep the base class behaviour by calling super.
            @Override
            public String getAndroidId() {
                return super.getAndroidId();
            }

            @Override
            public String getDevOaid() {
                return super.getDevOaid();
            }

            @Override
            public String getMacAddress() {
                return super.getMacAddress();
            }
        };
    }


    public static void initAds(Context context) {
        init(context);
    }

    /**
     * 启动SDK，须在init成功后调用
     */
    public static void startAds(Context context, TTAdSdk.Callback callback) {
        // If init has not run, only a toast is shown and callback gets neither success nor fail,
        // so a caller waiting on it must handle that case.
        if (!sInit) {
            Toast.makeText(context, "还没初始化SDK，请先进行初始化", Toast.LENGTH_LONG).show();
            return;
        }
        // The wrapper logs each outcome before forwarding it; callback is called without a null
        // check, so it must not be null.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i(TAG, "success: " + TTAdSdk.isSdkReady());
                callback.success();
            }

            @Override
            public void fail(int code, String message) {
                Log.i(TAG, "fail:  code = " + code + " msg = " + message);
                callback.fail(code, message);
            }
        });
    }


}
