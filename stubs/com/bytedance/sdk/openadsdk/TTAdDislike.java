/*
 * Stand-in for the Pangle/CSJ SDK dislike dialog types; the real SDK is not available here.
 * It only declares the callback interface; the stand-in ads never show a dislike dialog.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value, boolean enforce);

        void onCancel();

        void onShow();
    }
}
