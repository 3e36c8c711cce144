/*
 * Describes one request to the event upload path, sent as a form body. Callers fill the
 * ad-specific values through the four setters. The remaining fields keep their fixed initial
 * values in every instance.
 */
package com.jalvinia.filecopy.net.jieko;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class AdReportApi implements IRequestApi, IRequestType {
    private String adEcpm;
    private int adType;
    private String oaid;
    private int priorityType;
    private String vestId = "YOUR_VEST_ID";
    private String productId = "YOUR_PRODUCT_ID";
    private String version = "3";
    private String channel = "vivo";
    private String osType = "android";
    private String eventType = "1";
    private String pkgName = "com.clone.youyou.vi";

    /**
     * A relative path with no host, so the base address has to come from elsewhere.
     */
    @Override
    @NonNull
    public String getApi() {
        return "event/data/upload.do";
    }

    @Override
    @NonNull
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    public void setAdEcpm(String adEcpm) {
        this.adEcpm = adEcpm;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
    }
}
