/*
 * Stand-in for the Pangle/CSJ SDK ad request description; the real SDK is not available here.
 * It only holds the values its builder is given; the stand-in loaders do not read them.
 */
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * Keeps the code id, accepted image size, orientation, ad count (1 unless set) and mediation slot
 * from its builder, but exposes none of them, unlike the SDK's AdSlot, which offers getters such
 * as getCodeId.
 */
public class AdSlot {

    private final String mCodeId;
    private final int mImageWidth;
    private final int mImageHeight;
    private final int mOrientation;
    private final int mAdCount;
    private final MediationAdSlot mMediationAdSlot;

    private AdSlot(Builder builder) {
        mCodeId = builder.mCodeId;
        mImageWidth = builder.mImageWidth;
        mImageHeight = builder.mImageHeight;
        mOrientation = builder.mOrientation;
        mAdCount = builder.mAdCount;
        mMediationAdSlot = builder.mMediationAdSlot;
    }

    public static class Builder {
        private String mCodeId;
        private int mImageWidth;
        private int mImageHeight;
        private int mOrientation;
        private int mAdCount = 1;
        private MediationAdSlot mMediationAdSlot;

        public Builder setCodeId(String codeId) {
            mCodeId = codeId;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            mImageWidth = width;
            mImageHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) {
            mOrientation = orientation;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mAdCount = adCount;
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            mMediationAdSlot = mediationAdSlot;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
