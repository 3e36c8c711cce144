/*
 * Stand-in for the Pangle/CSJ SDK full-screen (interstitial) video ad; the real SDK is not
 * available here. Showing it opens nothing: it calls onAdShow, then onAdClose posted on the main
 * looper. Only the first show does anything. It reports no eCPM.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTFullScreenVideoAd {

    private final MediationBaseManager mMediationManager = new MediationBaseManager();
    private FullScreenVideoAdInteractionListener mListener;
    private boolean mShown;

    TTFullScreenVideoAd() {
    }

    /** Its getShowEcpm() is always null. */
    public MediationBaseManager getMediationManager() {
        return mMediationManager;
    }

    public void setFullScreenVideoAdInteractionListener(
            FullScreenVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (mShown) {
            return;
        }
        mShown = true;
        if (mListener != null) {
            mListener.onAdShow();
        }
        TTAdSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdClose();
                }
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
