package com.jalvinia.filecopy.net.util;

import android.util.Log;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.jalvinia.filecopy.net.jieko.AdReportApi;
import com.jalvinia.filecopy.net.jieko.EventJieKo;
import com.jalvinia.filecopy.net.model.HttpData;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;
import com.jalvinia.filecopy.utils.CommonDataKey;

/**
 * Uploads events to the server: an app event (start, ad click) as EventJieKo, or a shown ad with
 * its eCPM as AdReportApi. Either carries the cached oaid.
 */
public class HuichuanEventUtils {

    /**
     * Marks the argument of reportEvent that does not apply.
     */
    public static final int INVALIDDATA = -1;

    /**
     * @param priorityType the event (0 start, 3 interstitial click, 4 splash click), or INVALIDDATA
     *                     for a shown ad
     * @param adType       the shown ad (1 splash, 2 interstitial, 3 reward, 5 banner), or
     *                     INVALIDDATA for an event
     * @param ecpm         the shown ad's eCPM
     */
    public static void reportEvent(int priorityType, int adType, String ecpm) {
        // An empty oaid is still sent when none has been cached.
        String oaid = CommonDataCacheUtils.getString(CommonDataKey.LOCAL_OAID_STR, "");
        IRequestApi api;
        // adType picks the request: INVALIDDATA means an app event, any other value an ad report.
        if (adType == INVALIDDATA) {
            EventJieKo event = new EventJieKo();
            event.setOaid(oaid);
            event.setPriorityType(priorityType);
            api = event;
        } else {
            AdReportApi report = new AdReportApi();
            report.setAdEcpm(ecpm);
            report.setAdType(adType);
            report.setOaid(oaid);
            // A report can carry an ad and an event together, such as adType 2 with priorityType
            // 3.
            if (priorityType != INVALIDDATA) {
                report.setPriorityType(priorityType);
            }
            api = report;
        }
        // Tied to the application lifecycle, so closing a screen does not cancel the request; a
        // failure is only logged and never retried.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(api).request(new OnHttpListener<HttpData<Void>>() {
            @Override
            public void onSucceed(HttpData<Void> result) {
                Log.i("HuichuanEventUtils", "reportEvent success");
            }

            @Override
            public void onFail(Exception e) {
                Log.e("HuichuanEventUtils", "reportEvent fail: " + e.getMessage());
            }
        });
    }
}
