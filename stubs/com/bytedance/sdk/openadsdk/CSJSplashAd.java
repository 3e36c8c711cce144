/*
 * Stand-in for the Pangle/CSJ SDK splash ad; the real SDK is not available here.
 * Its splash view is a blank plain View. Once the view is attached to a window the ad reports
 * onSplashAdShow (posted on the main looper) and, after a 1000 ms countdown while attached,
 * onSplashAdClose(ad, 2) for "countdown ended". It opens nothing and reports no eCPM.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class CSJSplashAd {

    /** Close type meaning the countdown ran out. */
    private static final int CLOSE_TYPE_COUNTDOWN_END = 2;
    private static final long COUNTDOWN_MS = 1000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MediationBaseManager mMediationManager = new MediationBaseManager();
    private SplashAdListener mListener;
    private View mView;
    private boolean mShown;
    private boolean mClosed;

    /** Reports the show once, then (re)starts the countdown, if the view is still attached. */
    private final Runnable mShowTask = new Runnable() {
        @Override
        public void run() {
            if (mClosed || mView == null || !mView.isAttachedToWindow()) {
                return;
            }
            if (!mShown) {
                mShown = true;
                if (mListener != null) {
                    mListener.onSplashAdShow(CSJSplashAd.this);
                }
            }
            mHandler.removeCallbacks(mCloseTask);
            mHandler.postDelayed(mCloseTask, COUNTDOWN_MS);
        }
    };

    private final Runnable mCloseTask = new Runnable() {
        @Override
        public void run() {
            if (mClosed) {
                return;
            }
            mClosed = true;
            if (mListener != null) {
                mListener.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_COUNTDOWN_END);
            }
        }
    };

    CSJSplashAd(Context context) {
        mContext = context;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mListener = listener;
    }

    /** The same blank view on every call. Detaching it pauses the countdown. */
    public View getSplashView() {
        if (mView == null) {
            mView = new View(mContext);
            mView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mHandler.removeCallbacks(mShowTask);
                    mHandler.post(mShowTask);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mHandler.removeCallbacks(mShowTask);
                    mHandler.removeCallbacks(mCloseTask);
                }
            });
        }
        return mView;
    }

    /** Its getShowEcpm() is always null. */
    public MediationBaseManager getMediationManager() {
        return mMediationManager;
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        /** closeType: 1 skipped, 2 countdown ended, 3 clicked through. */
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
