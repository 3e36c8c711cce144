// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: shared request logic.
// Builds the URL from the configured server and the api path, sends with OkHttp off the main
// thread, parses the body with Gson into the listener's type argument, keeps bodies for
// CacheMode.USE_CACHE_AFTER_FAILURE and answers on the main thread unless the owner is destroyed.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.config.IRequestType;
import com.hjq.http.exception.HttpException;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public abstract class BaseRequest<R extends BaseRequest<R>> {

    /** Gson that reads any value of a Void-typed field (such as HttpData<Void>.data) as null. */
    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Void.class, new TypeAdapter<Void>() {
                @Override
                public void write(JsonWriter out, Void value) throws IOException {
                    out.nullValue();
                }

                @Override
                public Void read(JsonReader in) throws IOException {
                    in.skipValue();
                    return null;
                }
            })
            .create();

    /** Bodies kept for CacheMode.USE_CACHE_AFTER_FAILURE, keyed by method + URL + body. */
    private static final Map<String, CachedBody> CACHE = new ConcurrentHashMap<>();

    private final LifecycleOwner lifecycleOwner;
    private IRequestApi requestApi;

    BaseRequest(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @SuppressWarnings("unchecked")
    public R api(IRequestApi api) {
        this.requestApi = api;
        return (R) this;
    }

    /** Builds the OkHttp request for the given URL and api fields. */
    abstract Request createRequest(HttpUrl url, Map<String, Object> fields, BodyType bodyType);

    public <T> void request(final OnHttpListener<T> listener) {
        final Type resultType = resultType(listener);
        final IRequestServer server = EasyConfig.getInstance().getServer();
        final Request request;
        final OkHttpClient client;
        final String cacheKey;
        try {
            if (server == null) {
                throw new HttpException("No server set in EasyConfig");
            }
            if (requestApi == null) {
                throw new HttpException("No api set on the request");
            }
            HttpUrl url = HttpUrl.parse(joinUrl(server.getHost(), requestApi.getApi()));
            if (url == null) {
                throw new HttpException("Bad URL: " + joinUrl(server.getHost(), requestApi.getApi()));
            }
            BodyType bodyType = requestApi instanceof IRequestType
                    ? ((IRequestType) requestApi).getBodyType() : server.getBodyType();
            request = createRequest(url, fieldsOf(requestApi), bodyType);
            cacheKey = server.getCacheMode() == CacheMode.USE_CACHE_AFTER_FAILURE
                    ? cacheKey(request) : null;
            client = server.getOkHttpClient();
            if (client == null) {
                throw new HttpException("No OkHttpClient for the server");
            }
        } catch (HttpException e) {
            deliverFail(listener, e);
            return;
        } catch (IOException | RuntimeException e) {
            deliverFail(listener, new HttpException("Could not build the request: " + e, e));
            return;
        }
        final long cacheTime = server.getCacheTime();

        // This stub never cancels the call: once the owner is destroyed it only drops the answer
        // on the main thread, whereas EasyHttp cancels the call when the owner's lifecycle reaches
        // destroyed.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failOrUseCache(new HttpException("Request failed: " + e, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        failOrUseCache(new HttpException(
                                "HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    String text = body == null ? "" : body.string();
                    // This stub parses the body itself with Gson into the listener's type
                    // argument, whereas EasyHttp passes the response to the IRequestHandler set in
                    // EasyConfig.
                    Object result = parse(text, resultType);
                    if (cacheKey != null) {
                        // This stub keeps cached bodies only in this process's memory, whereas
                        // EasyHttp reads and writes its cache through the IRequestHandler set in
                        // EasyConfig.
                        CACHE.put(cacheKey, new CachedBody(text, System.currentTimeMillis()));
                    }
                    deliverSucceed(listener, result);
                } catch (IOException e) {
                    failOrUseCache(new HttpException("Could not read the response: " + e, e));
                } catch (HttpException e) {
                    failOrUseCache(e);
                }
            }

            private void failOrUseCache(HttpException failure) {
                if (cacheKey != null) {
                    CachedBody cached = CACHE.get(cacheKey);
                    if (cached != null) {
                        if (System.currentTimeMillis() - cached.savedAt <= cacheTime) {
                            try {
                                deliverSucceed(listener, parse(cached.body, resultType));
                                return;
                            } catch (HttpException ignored) {
                                // Fall through and report the request's own failure.
                            }
                        } else {
                            CACHE.remove(cacheKey, cached);
                        }
                    }
                }
                deliverFail(listener, failure);
            }
        });
    }

    private <T> void deliverSucceed(final OnHttpListener<T> listener, final Object result) {
        onMainThread(new Runnable() {
            @Override
            @SuppressWarnings("unchecked")
            public void run() {
                listener.onSucceed((T) result);
            }
        });
    }

    private void deliverFail(final OnHttpListener<?> listener, final Exception e) {
        onMainThread(new Runnable() {
            @Override
            public void run() {
                listener.onFail(e);
            }
        });
    }

    /** Runs the answer on the main thread, dropping it if the owner is destroyed by then. */
    private void onMainThread(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState()
                        == Lifecycle.State.DESTROYED) {
                    return;
                }
                answer.run();
            }
        });
    }

    static String joinUrl(String host, String api) {
        if (host == null) {
            host = "";
        }
        if (api == null || api.isEmpty()) {
            return host;
        }
        boolean hostSlash = host.endsWith("/");
        boolean apiSlash = api.startsWith("/");
        if (hostSlash && apiSlash) {
            return host + api.substring(1);
        }
        if (!hostSlash && !apiSlash) {
            return host + "/" + api;
        }
        return host + api;
    }

    /** The api object's own declared non-static, non-transient, non-null fields, in order. */
    static Map<String, Object> fieldsOf(Object api) {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Field field : api.getClass().getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                    || field.isSynthetic()) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(api);
                if (value != null) {
                    fields.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot read field " + field, e);
            }
        }
        return fields;
    }

    /** The listener's type argument; String when it cannot be worked out. */
    static Type resultType(OnHttpListener<?> listener) {
        for (Class<?> c = listener.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType
                        && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (argument instanceof Class || argument instanceof ParameterizedType
                            || argument instanceof GenericArrayType) {
                        return argument;
                    }
                    return String.class;
                }
            }
        }
        return String.class;
    }

    static Object parse(String body, Type type) throws HttpException {
        if (type == String.class) {
            return body;
        }
        Object result;
        try {
            result = GSON.fromJson(body, type);
        } catch (RuntimeException e) {
            throw new HttpException("Could not parse the response: " + e.getMessage(), e);
        }
        if (result == null) {
            throw new HttpException("Empty response body");
        }
        return result;
    }

    private static String cacheKey(Request request) throws IOException {
        StringBuilder key = new StringBuilder(request.method()).append(' ').append(request.url());
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            key.append('\n').append(buffer.readUtf8());
        }
        return key.toString();
    }

    private static final class CachedBody {
        final String body;
        final long savedAt;

        CachedBody(String body, long savedAt) {
            this.body = body;
            this.savedAt = savedAt;
        }
    }
}
