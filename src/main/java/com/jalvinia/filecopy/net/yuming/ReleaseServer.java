/*
 * Supplies request settings to the HTTP library. It sets a fixed host and reuses cached responses
 * after failed requests, and it keeps the interface defaults for body type, cache time and client.
 */
package com.jalvinia.filecopy.net.yuming;

import com.hjq.http.config.IRequestServer;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import okhttp3.OkHttpClient;

public class ReleaseServer implements IRequestServer {

    /**
     * Returns the interface default unchanged; cache time and the client below delegate the same
     * way.
     */
    @Override
    public BodyType getBodyType() {
        return IRequestServer.super.getBodyType();
    }

    /** 请求失败时使用缓存 */
    @Override
    public CacheMode getCacheMode() {
        return CacheMode.USE_CACHE_AFTER_FAILURE;
    }

    @Override
    public long getCacheTime() {
        return IRequestServer.super.getCacheTime();
    }

    @Override
    public OkHttpClient getOkHttpClient() {
        return IRequestServer.super.getOkHttpClient();
    }

    /** 请求域名 */
    @Override
    public String getHost() {
        return "http://server.example/resource-api/api/";
    }
}
