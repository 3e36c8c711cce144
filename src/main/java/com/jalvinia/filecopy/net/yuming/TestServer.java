/*
 * Reuses every ReleaseServer setting and overrides only the host string.
 */
package com.jalvinia.filecopy.net.yuming;

/**
 * 测试服务器地址
 */
public class TestServer extends ReleaseServer{

    @Override
    public String getHost() {
        return "http://server.example/resource-api/api/";
    }
}
