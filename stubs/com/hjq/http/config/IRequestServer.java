// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: describes the server every
// request goes to (host, default body type, cache policy and the OkHttp client to send with).
package com.hjq.http.config;

import com.hjq.http.EasyConfig;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

public interface IRequestServer {

    /** Base URL that api paths are appended to. */
    String getHost();

    /** Body encoding for api objects that do not implement IRequestType. */
    default BodyType getBodyType() {
        return BodyType.FORM;
    }

    default CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }

    /** Longest age, in milliseconds, of a kept response that may still be used. */
    default long getCacheTime() {
        return Long.MAX_VALUE;
    }

    /** The client set in the current EasyConfig. */
    default OkHttpClient getOkHttpClient() {
        return EasyConfig.getInstance().getClient();
    }
}
