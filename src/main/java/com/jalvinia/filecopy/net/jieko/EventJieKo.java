/*
 * Describes a form-body request to the same event upload path that AdReportApi uses, with only
 * oaid and priorityType settable. Unlike AdReportApi, it takes the package name from the running
 * application rather than from a fixed string.
 */
package com.jalvinia.filecopy.net.jieko;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.jalvinia.filecopy.MyApp;

public class EventJieKo implements IRequestApi, IRequestType {
    private String oaid;
    private int priorityType;
    private String vestId = "YOUR_EVENT_VEST_ID";
    private String version = "3";
    private String osType = "android";
    /**
     * Evaluated at construction, so MyApp.getInstance() must already be available when this
     * object is created.
     */
    private String pkgName = MyApp.getInstance().getPackageName();
    private String eventType = "1";
    private String channel = "vivo";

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

    /**
     * If this is never called, oaid stays null; nothing here fills it in.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPriorityType(int priorityType) {
        this.priorityType = priorityType;
    }
}
