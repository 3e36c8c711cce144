package com.jalvinia.filecopy;

import android.app.Application;
import android.content.Context;

import com.hjq.http.EasyConfig;
import com.jalvinia.filecopy.net.yuming.ReleaseServer;
import com.tencent.mmkv.MMKV;

import okhttp3.OkHttpClient;

/**
 * The application: sets up the key-value store and the HTTP client before any screen starts.
 */
public class MyApp extends Application {

    /**
     * Set in onCreate, so getContext and getInstance return null until the application has been
     * created.
     */
    private static MyApp sInstance;

    public static Context getContext() {
        return sInstance;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // MMKV must be initialized before any screen reads or writes the store.
        MMKV.initialize(this);
        EasyConfig.with(new OkHttpClient()).setServer(new ReleaseServer()).into();
    }
}
