/*
 * Runs on each request the client sends and rebuilds its body with the common fields appended
 * after the caller's own fields; the shared App values are read fresh on each call, so a new token
 * applies from the next request on.
 */
package com.biz.httputils.net;

import android.text.TextUtils;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.model.Api;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds to every form or multipart request the fields the backend reads beside API and data: the
 * login's TOKEN, the client fields of Api and the push registration id; and App's user agent.
 */
public class CommonParamIntercepter implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        App app = App.getInstance();
        // LinkedHashMap keeps insertion order, so the fields are appended in exactly this order.
        Map<String, String> common = new LinkedHashMap<>();
        common.put("TOKEN", app.getTOKEN());
        common.put("CLIENT_API", Api.CLIENT_API);
        common.put("CLIENT_OS", Api.CLIENT_OS);
        common.put("CLIENT_VER", Api.CLIENT_VER);
        common.put("CITY_ID", Api.CITY_ID);
        common.put("REGISTRATION_ID", app.getRegistrationID());

        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < form.size(); i++) {
                // The names and values are already encoded, so addEncoded copies them as they are
                // instead of encoding them a second time.
                builder.addEncoded(form.encodedName(i), form.encodedValue(i));
            }
            for (Map.Entry<String, String> field : common.entrySet()) {
                // A null value is sent as an empty field; a field the caller already set under the
                // same name is not replaced, and both are sent.
                builder.add(field.getKey(), field.getValue() == null ? "" : field.getValue());
            }
            body = builder.build();
        } else if (body instanceof MultipartBody) {
            MultipartBody multipart = (MultipartBody) body;
            // Keeps the original boundary and multipart type so the copied parts stay valid.
            MultipartBody.Builder builder = new MultipartBody.Builder(multipart.boundary()).setType(multipart.type());
            for (MultipartBody.Part part : multipart.parts()) {
                builder.addPart(part);
            }
            for (Map.Entry<String, String> field : common.entrySet()) {
                builder.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
            }
            // Any other body, or none, passes through unchanged.
            body = builder.build();
        }
        // Keeps the request's method and swaps in the rebuilt body.
        Request.Builder builder = request.newBuilder().method(request.method(), body);
        // With an empty user agent the header is left as the request had it.
        if (!TextUtils.isEmpty(app.getUseAgent())) {
            builder.header("User-Agent", app.getUseAgent());
        }
        return chain.proceed(builder.build());
    }
}
