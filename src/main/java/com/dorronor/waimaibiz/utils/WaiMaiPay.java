package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pays an order that the server made with the payment app of its pay code ("wxpay": WeChat,
 * otherwise Alipay), shows how it went and tells the listener on the main thread whether it is paid.
 */
public class WaiMaiPay {
    public interface OnPayListener {
        void onPay(boolean success);
    }

    private final Activity activity;
    private final OnPayListener listener;

    public WaiMaiPay(Activity activity, OnPayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void pay(String payCode, Data_WaiMai_PayOrder order) {
        if ("wxpay".equals(payCode)) {
            IWXAPI api = WXAPIFactory.createWXAPI(activity, order.appid);
            api.registerApp(order.appid);
            PayReq req = new PayReq();
            req.appId = order.appid;
            req.partnerId = order.partnerid;
            req.prepayId = order.prepayid;
            req.packageValue = order.wxpackage;
            req.nonceStr = order.noncestr;
            req.timeStamp = order.timestamp;
            req.sign = order.sign;
            // WeChat answers later, to its own entry screen; a request it doesn't take is unpaid now.
            if (!api.sendReq(req)) finish(false, "");
            return;
        }
        String orderInfo = order.signstr + "&sign=\"" + order.sign + "\"&sign_type=\"" + order.sign_type + "\"";
        // Alipay's PayTask waits for the payment, so it runs off the main thread.
        new Thread(() -> {
            String result = new PayTask(activity).pay(orderInfo, true);
            Matcher memo = Pattern.compile("memo=\\{([^}]*)\\}").matcher(result);
            activity.runOnUiThread(() -> finish(result.contains("resultStatus={9000}"), memo.find() ? memo.group(1) : ""));
        }).start();
    }

    /** Shows the payment app's words (or paid / failed) and reports the outcome. */
    private void finish(boolean success, String memo) {
        ToastUtil.show(activity, success || TextUtils.isEmpty(memo)
                ? activity.getString(success ? R.string.支付成功 : R.string.支付失败) : memo);
        listener.onPay(success);
    }
}
