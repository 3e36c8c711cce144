package com.jalvinia.filecopy.utils;

public class ToastUtils {
    /**
     * Delegates to CustomToast.
     */
    public static void showLongToast(String s) {
        CustomToast.showLongToast(s);
    }
}
