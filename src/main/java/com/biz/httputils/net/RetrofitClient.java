/*
 * Builds one shared Retrofit instance whose OkHttp client adds common parameters, logs traffic,
 * profiles calls and keeps cookies on disk. getRetrofit creates the instance on first use through
 * configRetrofit, which asks getOkHttp for the client, and then returns the same instance. App
 * must already be initialized when that first call happens, since both builders read from it.
 */
package com.biz.httputils.net;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.biz.httputils.App;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.localebro.okhttpprofiler.OkHttpProfilerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 文件描述: RetrofitClient
 */

public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * The base URL and client settings are captured on the first call. Later changes to the scheme
     * or app URL in App do not reach the cached instance.
     */
    public static Retrofit getRetrofit(){
        if (retrofit==null){
            retrofit = configRetrofit();
        }
        return retrofit;
    }

    /**
     * The trailing slash is needed because Retrofit rejects a base URL whose path does not end in
     * one. The Gson converter maps bodies by field name, and the RxJava2 adapter lets service
     * methods return RxJava 2 types.
     */
    private static Retrofit configRetrofit(){
        return new Retrofit.Builder()
                .baseUrl(App.getInstance().getScheme() + App.getInstance().getApp_url() + "/")
                .client(getOkHttp())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    private static OkHttpClient getOkHttp(){
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> {
            // Logcat truncates long lines, so log in 4000-character chunks
            if (message.length() > 4000) {
                int i = 0;
                // Example: a 9000-character message logs 0–4000, then 4000–8000, then 8000–9000
                // through the else branch. After that i reaches 12000 and the loop stops.
                while (i <= message.length()) {
                    if ((i + 4000) < message.length())
                        Log.d("TAG_NET", message.substring(i, i + 4000));
                    else
                        Log.d("TAG_NET", message.substring(i, message.length()));
                    i = i + 4000;
                }
            } else {
                Log.d("TAG_NET", message);
            }
        });
        // In debuggable builds, BODY logs the full headers and bodies of every request and response.
        // Other builds log nothing.
        boolean debuggable = (App.getInstance().getApplication().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order they are added, so CommonParamIntercepter
        // changes each request before the logger and the profiler see it. Cookies are cached in
        // memory and persisted in SharedPreferences, so they survive app restarts.
        return new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .cookieJar(new PersistentCookieJar(
                        new SetCookieCache(),
                        new SharedPrefsCookiePersistor(App.getInstance().getApplication())))
                .addInterceptor(new CommonParamIntercepter())
                .addInterceptor(interceptor)
                .addInterceptor(new OkHttpProfilerInterceptor())
                .build();
    }




}
