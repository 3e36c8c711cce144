/*
 * A request descriptor for the speed mode list path, with a fixed vestId in the query string and a
 * JSON body type. It has no fields, so every instance yields the same request.
 */
package com.jalvinia.filecopy.net.jieko;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public final class SpeedModeListJieKo implements IRequestApi, IRequestType {
    @Override
    @NonNull
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    @Override
    @NonNull
    public String getApi() {
        return "speed/getSpeedModeList.do?vestId=YOUR_SPEED_VEST_ID";
    }
}
