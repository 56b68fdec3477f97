package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

/** The answer of a request as a BizResponse (data as Data), on the main thread. */
public abstract class HttpRequestCallback extends HttpRequestCallbackWithGenericity<BizResponse> {

    @Override
    public void onSuccess(BizResponse response) {
    }
}
