/*
 * A request descriptor for the common config path with configType=1, expecting a JSON body.
 */
package com.jalvinia.filecopy.net.jieko;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;

public final class AdUnitApi implements IRequestApi, IRequestType {
	@Override
	@NonNull
	public String getApi() {
		// The query is rebuilt on every call, reading the cached local_oaid at that moment. With
		// nothing cached, the oaid parameter is left empty.
		return "config/getCommonConfig.do?vestId=YOUR_VEST_ID&version=3&oaid=" + CommonDataCacheUtils.getString("local_oaid", "") + "&configType=1";
	}

	@Override
	@NonNull
	public BodyType getBodyType() {
		return BodyType.JSON;
	}
}
