/*
 * Uses the same common config path and JSON body as AdUnitApi, but without a configType parameter.
 */
package com.jalvinia.filecopy.net.jieko;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;
import com.jalvinia.filecopy.utils.CommonDataCacheUtils;

public final class SwitchJieKo implements IRequestApi, IRequestType {
	@Override
	@NonNull
	public BodyType getBodyType() {
		return BodyType.JSON;
	}

	@Override
	@NonNull
	public String getApi() {
		// oaid is read from the cache on every call, so a value cached later is picked up by the
		// next request.
		return "config/getCommonConfig.do?vestId=YOUR_VEST_ID&version=3&oaid=" + CommonDataCacheUtils.getString("local_oaid", "");
	}
}
