/*
 * Stand-in for the Pangle/CSJ SDK reward video ad; the real SDK is not available here.
 * Showing it opens nothing: it calls onAdShow, then onAdClose posted on the main looper. Only
 * the first show does anything. It reports no eCPM and grants no reward.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTRewardVideoAd {

    private final MediationBaseManager mMediationManager = new MediationBaseManager();
    private RewardAdInteractionListener mListener;
    private boolean mShown;

    TTRewardVideoAd() {
    }

    /** Its getShowEcpm() is always null. */
    public MediationBaseManager getMediationManager() {
        return mMediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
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

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,
                int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
