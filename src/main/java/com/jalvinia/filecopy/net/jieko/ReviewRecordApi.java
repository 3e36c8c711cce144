/*
 * A form-body request descriptor for the review record path. Only oaid is settable, while vestId
 * and version keep their fixed initial values.
 */
package com.jalvinia.filecopy.net.jieko;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class ReviewRecordApi implements IRequestApi, IRequestType {
    private String oaid;
    private String vestId = "YOUR_VEST_ID";
    private String version = "3";

    @Override
    @NonNull
    public String getApi() {
        return "review/reviewRecord.do";
    }

    @Override
    @NonNull
    public BodyType getBodyType() {
        return BodyType.FORM;
    }

    /**
     * oaid stays null unless this is called.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
