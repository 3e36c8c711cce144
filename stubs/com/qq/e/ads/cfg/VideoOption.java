/*
 * Stand-in for Tencent GDT's video options, passed through the Pangle/CSJ mediation slot; the
 * real SDK is not available here. It only holds the auto-play settings it is given.
 */
package com.qq.e.ads.cfg;

public class VideoOption {

    private final boolean mAutoPlayMuted;
    private final int mAutoPlayPolicy;

    private VideoOption(Builder builder) {
        mAutoPlayMuted = builder.mAutoPlayMuted;
        mAutoPlayPolicy = builder.mAutoPlayPolicy;
    }

    /**
     * The real builder has many more setters; this stub keeps only the auto-play ones.
     */
    public static final class Builder {
        private boolean mAutoPlayMuted;
        private int mAutoPlayPolicy;

        public Builder setAutoPlayMuted(boolean muted) {
            mAutoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            mAutoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
