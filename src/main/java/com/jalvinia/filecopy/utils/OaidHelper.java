package com.jalvinia.filecopy.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the device-identifier service for the phone's OAID and always answers through
 * AppIdsUpdater.onIdsValid, with "" when there is no id.
 */
public class OaidHelper {

    private final AppIdsUpdater appIdsUpdater;
    private final String libName;

    /**
     * @param context the screen asking, which gets the answer when it is an AppIdsUpdater
     * @param libName the service's native library
     */
    public OaidHelper(Context context, String libName) {
        // Only a context that implements AppIdsUpdater gets the answer; for any other, the request
        // runs and nobody is told.
        this.appIdsUpdater = context instanceof AppIdsUpdater ? (AppIdsUpdater) context : null;
        this.libName = libName;
    }

    public void getDeviceIds(Context context, final boolean isGetOAID, boolean isGetVAID, boolean isGetAAID) {
        MdidSdkHelper.requestIds(context, libName, new MdidSdkHelper.IdListener() {
            @Override
            public void onIds(boolean supported, String oaid) {
                // An unsupported device, a null id or isGetOAID false all give an empty id.
                String id = supported && isGetOAID && oaid != null ? oaid : "";
                if (appIdsUpdater != null) {
                    appIdsUpdater.onIdsValid(id);
                }
            }
        });
    }

    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }
}
