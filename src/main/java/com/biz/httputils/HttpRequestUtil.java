package com.biz.httputils;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.net.CommonParamIntercepter;
import com.dorronor.waimaibiz.model.Api;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import cn.finalteam.okhttpfinal.RequestParams;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts the form fields API (the path) and data (a JSON object as text) to Api.BASE_URL; the
 * CommonParamIntercepter adds the token and the client fields. The answer,
 * {"error": .., "message": .., "data": ..}, reaches the callback on the main thread; error "101"
 * (not logged in) then calls the callback's goLogin().
 */
public class HttpRequestUtil {

    /** Opens the login screen. */
    public interface Login {
        void goLogin();
    }

    private static Login login = () -> {
    };
    private static OkHttpClient client;

    /** What opens the login screen when an answer says "101"; the start installs it (setLogin). */
    public static Login getLogin() {
        return login;
    }

    public static void setLogin(Login login) {
        HttpRequestUtil.login = login;
    }

    public static void httpRequest(String api, String json, HttpRequestCallback callback) {
        enqueue(post(api, json), BizResponse.class, callback);
    }

    /** As httpRequest, the answer parsed into the callback's type argument (e.g. BaseResponse&lt;X&gt;). */
    public static <T> void httpRequestWithGenericity(String api, String json, HttpRequestCallbackWithGenericity<T> callback) {
        enqueue(post(api, json), typeArgument(callback, HttpRequestCallbackWithGenericity.class), callback);
    }

    /** Posts the params' fields and files as multipart, with API and data added. */
    public static void requestFileData(String api, RequestParams params, String json, HttpRequestCallback callback) {
        enqueue(postFiles(api, params, json), BizResponse.class, callback);
    }

    /** The request, built but not run: the caller executes or enqueues it. */
    public static Call post(String api, String json) {
        FormBody.Builder form = new FormBody.Builder().add("API", api);
        if (json != null) {
            form.add("data", json);
        }
        return call(form.build());
    }

    public static Call postFiles(String api, RequestParams params, String json) {
        params.addFormDataPart("API", api);
        params.addFormDataPart("data", json == null ? "" : json);
        return call(params.getRequestBody());
    }

    private static synchronized Call call(RequestBody body) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamIntercepter())
                    .build();
        }
        return client.newCall(new Request.Builder().url(Api.BASE_URL).post(body).build());
    }

    /**
     * Runs the call and hands its answer, parsed into type (String: the answer's text), to the
     * callback on the main thread.
     */
    public static <T> void enqueue(Call call, final Type type, final HttpRequestCallbackWithGenericity<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Application app = App.getInstance().getApplication();
                if (app != null && !connected(app)) {
                    NetTipDialogActivity.goPage(app);
                }
                onMain(() -> callback.onFailure(-1, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        onMain(() -> callback.onFailure(response.code(), response.message()));
                        return;
                    }
                    String text = body.string();
                    JsonObject tree = JsonParser.parseString(text).getAsJsonObject();
                    T result = type == String.class ? (T) text : new Gson().<T>fromJson(tree, type);
                    JsonElement error = tree.get("error");
                    boolean goLogin = error != null && error.isJsonPrimitive() && "101".equals(error.getAsString());
                    onMain(() -> {
                        callback.onSuccess(result);
                        if (goLogin) {
                            callback.goLogin();
                        }
                    });
                } catch (IOException | RuntimeException e) {
                    onMain(() -> callback.onFailure(response.code(), String.valueOf(e.getMessage())));
                }
            }
        });
    }

    /** The type argument that a subclass (an anonymous callback) gives the generic class, or Object. */
    public static Type typeArgument(Object object, Class<?> generic) {
        for (Class<?> c = object.getClass(); c != null && c != generic; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == generic) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private static boolean connected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    private static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
