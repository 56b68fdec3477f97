package com.dorronor.waimaibiz.interfaces;

import android.app.Activity;

import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.interfaces.imp.ImpWebPayPresenter;
import com.dorronor.waimaibiz.model.WebPaymentJson;

/** The payment that a web page asks for (IdentifyWebViewActivity's bridge): view, presenter and model. */
public interface WebPayContact {

    interface WebPayView {
        void onPayError(String msg);

        /** Loads the page's return link. */
        void onReback(String returnLink);

        void showProgress(boolean isshow);

        /** Pays the signed order with Alipay. */
        void doAlipay(String jsondata);
    }

    interface WebPayPresenter {
        void goToPay(WebPaymentJson webPayment, Activity context);

        void detache();

        void onFinish(ImpWebPayPresenter.PayResult payResult);
    }

    interface WebPayModel {
        void requestPaymentSetting(String url, String body,
                                   HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> httpRequestCallback);
    }
}
