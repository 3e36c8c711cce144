/*
 * Stand-in for the Pangle/CSJ SDK express (banner) ad; the real SDK is not available here.
 * Its view is a blank plain View, full width and about 50dp high. The first time the view is
 * attached to a window the ad reports onRenderSuccess and onAdShow (posted on the main looper).
 * destroy() detaches and drops the view. It opens nothing, shows no dislike dialog and reports
 * no eCPM.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class TTNativeExpressAd {

    private static final int HEIGHT_DP = 50;
    /** The stand-in ad has no interaction type (it opens nothing). */
    private static final int INTERACTION_TYPE_NONE = 0;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MediationBaseManager mMediationManager = new MediationBaseManager();
    private ExpressAdInteractionListener mListener;
    private View mView;
    private boolean mShown;
    private boolean mDestroyed;

    private final Runnable mShowTask = new Runnable() {
        @Override
        public void run() {
            if (mShown || mDestroyed || mView == null || !mView.isAttachedToWindow()) {
                return;
            }
            mShown = true;
            if (mListener != null) {
                DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
                float widthDp = metrics.widthPixels / metrics.density;
                mListener.onRenderSuccess(mView, widthDp, HEIGHT_DP);
                mListener.onAdShow(mView, INTERACTION_TYPE_NONE);
            }
        }
    };

    TTNativeExpressAd(Context context) {
        mContext = context;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /** Accepted and never used: the stand-in ad shows no dislike dialog. */
    public void setDislikeCallback(Activity activity,
            TTAdDislike.DislikeInteractionCallback callback) {
    }

    /** The same blank view on every call; null after destroy(). */
    public View getExpressAdView() {
        if (mDestroyed) {
            return null;
        }
        if (mView == null) {
            int heightPx = Math.round(
                    HEIGHT_DP * mContext.getResources().getDisplayMetrics().density);
            mView = new View(mContext);
            mView.setMinimumHeight(heightPx);
            mView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, heightPx));
            mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    mHandler.removeCallbacks(mShowTask);
                    mHandler.post(mShowTask);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    mHandler.removeCallbacks(mShowTask);
                }
            });
        }
        return mView;
    }

    /** Accepted and ignored: the stand-in banner has one blank slide. */
    public void setSlideIntervalTime(int intervalMs) {
    }

    /** Its getShowEcpm() is always null. */
    public MediationBaseManager getMediationManager() {
        return mMediationManager;
    }

    /** Detaches the view from its parent and drops it; later calls report nothing. */
    public void destroy() {
        mDestroyed = true;
        mHandler.removeCallbacks(mShowTask);
        if (mView != null) {
            ViewParent parent = mView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mView);
            }
            mView = null;
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
