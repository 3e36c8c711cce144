// Stand-in for EasyHttp (com.hjq.http), which no registry here serves: a POST request; the api
// object's fields are sent as a form body or as a JSON object.
package com.hjq.http.request;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.hjq.http.model.BodyType;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class PostRequest extends BaseRequest<PostRequest> {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public PostRequest(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    @Override
    Request createRequest(HttpUrl url, Map<String, Object> fields, BodyType bodyType) {
        RequestBody body;
        if (bodyType == BodyType.JSON) {
            JsonObject json = new JsonObject();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                json.add(field.getKey(), GSON.toJsonTree(field.getValue()));
            }
            body = RequestBody.create(GSON.toJson(json), JSON);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                form.add(field.getKey(), String.valueOf(field.getValue()));
            }
            body = form.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
