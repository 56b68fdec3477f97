/*
 * Requests Api.API_GET_BUSINESS with no body and hands the reply's BussTimeMode data to the
 * listener's onComplete, or null when the request fails.
 */
package com.dorronor.waimaibiz.model;

import android.util.Log;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;

public class BussTimeModeImp implements IBussTimeMode {
    @Override
    public void loadBussTime(final BussTimeOnLoadListener loadListener) {
        String url = Api.API_GET_BUSINESS;
        HttpRequestUtil.httpRequestWithGenericity(url,null, new HttpRequestCallbackWithGenericity<BaseResponse<BussTimeMode>>() {
            @Override
            public void onSuccess(BaseResponse<BussTimeMode> response) {
                super.onSuccess(response);
                // Logs the response's error field under the onFailure tag even on success.
                Log.e("onFailure", "msgresponse" + response.getError());
                BussTimeMode msgResponse = response.getData();
                // The data is passed on without a null check, so onComplete receives whatever
                // getData returns, just as it receives null on failure.
                loadListener.onComplete(msgResponse);
            }
            @Override
            public void onFailure(int errorCode, String msg) {
                // Failure is logged and the listener is completed with no result.
                super.onFailure(errorCode, msg);
                Log.e("onFailure", "msg"+ msg);
                loadListener.onComplete(null);
            }
        });
    }
}
