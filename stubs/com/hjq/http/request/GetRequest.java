// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: a GET request; the api
// object's fields are sent as query parameters.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public final class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    Request createRequest(HttpUrl url, Map<String, Object> fields, BodyType bodyType) {
        HttpUrl.Builder builder = url.newBuilder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            builder.addQueryParameter(field.getKey(), String.valueOf(field.getValue()));
        }
        return new Request.Builder().url(builder.build()).get().build();
    }
}
