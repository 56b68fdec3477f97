// Stand-in for Alipay's PayTask (a payment service is not rebuilt): every payment answers unpaid, status 6001.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={支付取消};result={}";
    }
}
