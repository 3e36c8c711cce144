package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the OAID device-identifier service (its SDK is not served here), for OaidHelper:
 * it loads no library, and the device it stands for reports that it has no id.
 */
public final class MdidSdkHelper {

    public interface IdListener {
        void onIds(boolean supported, String oaid);
    }

    public static void requestIds(Context context, String libName, IdListener listener) {
        listener.onIds(false, "");
    }
}
