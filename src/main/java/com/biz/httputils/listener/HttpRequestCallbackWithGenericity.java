package com.biz.httputils.listener;

import com.biz.httputils.HttpRequestUtil;

/**
 * The answer of a request, parsed into T (the type argument of the subclass), on the main thread.
 */
public abstract class HttpRequestCallbackWithGenericity<T> {

    /** Every parsed answer, whatever its error; callers test error "0" themselves. */
    public void onSuccess(T response) {
    }

    /** No answer: the connection failed (code -1), the server answered with an HTTP error, or the answer did not parse. */
    public void onFailure(int errorCode, String msg) {
    }

    /** After onSuccess when the answer's error is "101" (not logged in): opens the login screen. */
    public void goLogin() {
        HttpRequestUtil.getLogin().goLogin();
    }
}
