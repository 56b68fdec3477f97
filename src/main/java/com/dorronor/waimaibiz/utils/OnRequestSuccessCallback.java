package com.dorronor.waimaibiz.utils;

/** The answer of HttpUtils.postUrl as text, on the main thread. */
public interface OnRequestSuccessCallback {
    /** Before the request goes out. */
    void onBeforeAnimate();

    /** The answer's JSON text, whatever its error; url is the API path posted. */
    void onSuccess(String url, String json);

    /** No answer: the connection or the server failed. */
    void onErrorAnimate();
}
