/*
 * Stand-in for Baidu's ad request options, passed through the Pangle/CSJ mediation slot; the
 * real SDK is not available here. It only holds the download-confirm policy it is given.
 */
package com.baidu.mobads.sdk.api;

public final class RequestParameters {

    private final int mDownloadAppConfirmPolicy;

    private RequestParameters(Builder builder) {
        mDownloadAppConfirmPolicy = builder.mDownloadAppConfirmPolicy;
    }

    public static class Builder {
        private int mDownloadAppConfirmPolicy;

        public Builder downloadAppConfirmPolicy(int policy) {
            mDownloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
