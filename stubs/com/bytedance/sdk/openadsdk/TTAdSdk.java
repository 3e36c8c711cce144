/*
 * Stand-in for the Pangle/CSJ ad SDK entry point; the real SDK is not available here.
 * init stores the config, start reports success on the main looper and makes the SDK ready,
 * and getAdManager hands out a manager whose loads answer with blank local ads. Tests may call
 * setNoAdForTest to make every load answer "no ad" and getLoadCountForTest to count requests.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

public final class TTAdSdk {

    /** Error code and message every load reports while the no-ad switch is on. */
    static final int NO_AD_CODE = 20001;
    static final String NO_AD_MESSAGE = "no ad fill (stand-in SDK, no-ad switch on)";

    /** Error code and message start reports when init was not called first. */
    static final int NOT_INIT_CODE = 4000;
    static final String NOT_INIT_MESSAGE = "TTAdSdk.init was not called (stand-in SDK)";

    private static final TTAdManager MANAGER = new TTAdManager();
    private static final AtomicInteger LOAD_COUNT = new AtomicInteger();

    private static volatile TTAdConfig sConfig;
    private static volatile boolean sReady;
    private static volatile boolean sNoAd;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    /**
     * After init, marks the SDK ready and posts callback.success() to the main looper; without
     * init, posts callback.fail(code, message) instead.
     */
    public static void start(final Callback callback) {
        final boolean initialised = sConfig != null;
        if (initialised) {
            sReady = true;
        }
        postMain(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (initialised) {
                    callback.success();
                } else {
                    callback.fail(NOT_INIT_CODE, NOT_INIT_MESSAGE);
                }
            }
        });
    }

    public static boolean isSdkReady() {
        return sReady;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /**
     * Test switch: when true, every later load answers through its error callback. Also resets
     * the load counter. The app itself never calls this.
     */
    public static void setNoAdForTest(boolean noAd) {
        sNoAd = noAd;
        LOAD_COUNT.set(0);
    }

    /** How many loads of any kind were requested since the last setNoAdForTest call. */
    public static int getLoadCountForTest() {
        return LOAD_COUNT.get();
    }

    /** Counts one load request and returns whether it must answer "no ad". */
    static boolean countLoad() {
        LOAD_COUNT.incrementAndGet();
        return sNoAd;
    }

    static void postMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface Callback {
        void success();

        void fail(int code, String message);
    }
}
