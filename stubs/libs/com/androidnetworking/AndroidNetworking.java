// Replacement for Fast Android Networking's entry point: builds POST requests run by an OkHttp client.
package com.androidnetworking;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private static OkHttpClient client;

    /** The client that runs the requests (the start or a test may hand in its own); a plain one by default. */
    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(client(), url);
    }
}
