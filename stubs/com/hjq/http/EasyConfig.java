// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: holds the OkHttp client
// and the server that all requests use.
package com.hjq.http;

import com.hjq.http.config.IRequestServer;

import java.util.Objects;

import okhttp3.OkHttpClient;

public final class EasyConfig {

    private static volatile EasyConfig current;

    private final OkHttpClient client;
    private volatile IRequestServer server;

    private EasyConfig(OkHttpClient client) {
        this.client = Objects.requireNonNull(client, "client");
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /**
     * The current config; if into() was never called, a config with a plain OkHttpClient and no
     * server is made current.
     */
    public static EasyConfig getInstance() {
        // Without into(), this stub makes a default config, while EasyHttp itself throws
        // IllegalStateException here.
        EasyConfig config = current;
        if (config == null) {
            synchronized (EasyConfig.class) {
                if (current == null) {
                    current = new EasyConfig(new OkHttpClient());
                }
                config = current;
            }
        }
        return config;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    /** Makes this the current config. */
    public void into() {
        current = this;
    }

    public IRequestServer getServer() {
        return server;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
