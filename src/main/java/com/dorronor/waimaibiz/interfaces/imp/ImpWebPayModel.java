/*
 * Forwards the url, JSON body and typed callback unchanged to
 * HttpRequestUtil.httpRequestWithGenericity, so the caller's callback gets the reply parsed as a
 * BaseResponse of Data_WaiMai_PayOrder.
 */
package com.dorronor.waimaibiz.interfaces.imp;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.interfaces.WebPayContact;

public class ImpWebPayModel implements WebPayContact.WebPayModel {


    @Override
    public void requestPaymentSetting(String url, String body, HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> httpRequestCallback) {
        HttpRequestUtil.httpRequestWithGenericity(url, body, httpRequestCallback);
    }
}
