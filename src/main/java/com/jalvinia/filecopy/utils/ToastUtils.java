/*
 * Gives a static entry point that hands long toasts to CustomToast.
 */
package com.jalvinia.filecopy.utils;

public class ToastUtils {
    public static void showLongToast(String msg) {
        CustomToast.showLongToast(msg);
    }
}
