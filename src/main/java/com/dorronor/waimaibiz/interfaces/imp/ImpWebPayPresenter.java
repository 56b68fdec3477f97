/*
 * Runs a payment started from a web page. goToPay posts the order code and amount as JSON to
 * Api.API_IMPRESS through ImpWebPayModel. It then passes a signed order string built from the
 * reply to the view's doAlipay, or returns the view to the saved url when the reply has no data.
 * PayResult turns a raw semicolon-separated result string into a success flag and a string
 * resource, which onFinish shows before the same return. detache drops the view and model and
 * quits the background thread.
 */
package com.dorronor.waimaibiz.interfaces.imp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data_WaiMai_PayOrder;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.interfaces.WebPayContact;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.WebPaymentJson;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ImpWebPayPresenter implements WebPayContact.WebPayPresenter {
    private WebPayContact.WebPayView webPayView;
    private WebPayContact.WebPayModel webPayModel;
    private final HandlerThread payMentThread;
    private final Handler mainHandler;
    private final Handler payMentHandler;
    /**
     * Saved by goToPay before the request goes out, so both the no-data reply and onFinish return
     * to it.
     */
    private String rebackurl;
    private Context context;

    public ImpWebPayPresenter(WebPayContact.WebPayView webPayView, Context context) {
        this.webPayView = webPayView;
        // Created once here and set to null by detache, so goToPay must only be called before
        // detache.
        webPayModel = new ImpWebPayModel();
        payMentThread = new HandlerThread("payThread");
        // HandlerThread.getLooper returns null until the thread is started, so start must come
        // before the Handler below is built.
        payMentThread.start();
        mainHandler=new Handler(Looper.getMainLooper());
        payMentHandler=new Handler(payMentThread.getLooper());
    }

    @Override
    public void goToPay(WebPaymentJson webPayment, Activity context) {
        rebackurl = webPayment.getRebackurl();
        try {
            doRequest(webPayment, new HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>>() {
                @Override
                public void onSuccess(BaseResponse<Data_WaiMai_PayOrder> response) {
                    super.onSuccess(response);
                    // detache sets the view to null, so a reply that arrives after the screen is
                    // gone is dropped.
                    if (webPayView == null) {
                        return;
                    }
                    Data_WaiMai_PayOrder r = response.getData();

                    if (r != null) {
                        // For signstr a=1 and sign xyz this yields a=1&sign="xyz"&sign_type="RSA",
                        // the order string handed to doAlipay.
                        String orderinfo = r.signstr
                                + "&sign=\"" + r.sign + "\"&"
                                + getSignType();

                        webPayView.doAlipay(orderinfo);
                    } else {
                        webPayView.onReback(rebackurl);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    if (webPayView != null) {
                        webPayView.onPayError(msg);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // The exception comes from building the body in doRequest, before any request is made,
            // so no callback will follow.
            webPayView.onPayError(e.getMessage());
        }

    }

    @Override
    public void detache() {
        this.webPayView = null;
        this.webPayModel = null;
        payMentThread.quit();
    }

    private void doRequest(WebPaymentJson ps, HttpRequestCallbackWithGenericity<BaseResponse<Data_WaiMai_PayOrder>> httpRequestCallbackWithGenericity) throws JSONException {
        JSONObject jo = new JSONObject();
        // The body is a two-field JSON object with code and amount; put can throw JSONException,
        // which goToPay catches.
        jo.put("code", ps.getCode());
        jo.put("amount", ps.getAmount());
        webPayModel.requestPaymentSetting(Api.API_IMPRESS, jo.toString(), httpRequestCallbackWithGenericity);
    }

    /**
     * 支付完成之后返回给调用者结果
     */
    @Override
    public void onFinish(PayResult payResult) {
        ToastUtil.show(MyApplication.context, payResult.tipRes);
        if (webPayView != null) {
            webPayView.onReback(rebackurl);
        }
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 封装支付结果
     */
    public static final class PayResult {
        /**
         * 支付成功
         */
        public boolean isSuccess;
        private String memo;

        private String resultStatus;

        public int tipRes;


        public PayResult(String rawResult) {

            // For null or empty input, isSuccess stays false and the tip is the generic error.
            if (TextUtils.isEmpty(rawResult)) {
                tipRes = getTipRes(null);
                return;
            }

            // Each part is expected as key={value}, for example resultStatus={9000}, and is
            // matched by its leading key.
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                // A resultStatus part also starts with result, so it passes this test too; the
                // value from this call is not stored.
                if (resultParam.startsWith("result")) {
                    gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }
            isSuccess = TextUtils.equals(resultStatus, "9000");
            tipRes = getTipRes(resultStatus);
        }

        private String gatValue(String content, String key) {
            String prefix = key + "={";
            // Takes the text between the prefix and the last closing brace: in memo={ok} the
            // prefix ends at 6 and the brace is at 8, giving ok. A part with no closing brace
            // makes substring throw StringIndexOutOfBoundsException.
            return content.substring(content.indexOf(prefix) + prefix.length(),
                    content.lastIndexOf("}"));
        }

        /**
         * Codes not listed here, and a missing one, map to the generic payment error text.
         */
        private int getTipRes(String resultStatus) {
            int tipRes;
            // String.valueOf turns a null status into the text null, so the switch reaches default
            // instead of throwing.
            switch (String.valueOf(resultStatus)) {
                case "9000":
                    tipRes = R.string.支付成功;
                    break;
                case "6001":
                    tipRes = R.string.支付取消;
                    break;
                case "6002":
                    tipRes = R.string.网络连接出错;
                    break;
                case "6004":
                    tipRes = R.string.支付结果未知;
                    break;
                case "4000":
                    tipRes = R.string.支付失败;
                    break;
                default:
                    tipRes = R.string.支付错误;
            }
            return tipRes;
        }

    }
}
