/*
 * Stand-in for Tencent GDT's download-confirm policy, passed through the Pangle/CSJ mediation
 * slot; the real SDK is not available here. Only the value the app uses.
 */
package com.qq.e.ads.cfg;

/**
 * The real enum also has Default.
 */
public enum DownAPPConfirmPolicy {
    NOConfirm
}
