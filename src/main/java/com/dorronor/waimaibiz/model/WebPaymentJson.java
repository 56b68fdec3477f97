package com.dorronor.waimaibiz.model;

/** A web page's payment request (the bridge's onPayment): the payment code, the amount and the page to return to. */
public class WebPaymentJson {
    private String code;
    private String amount;
    private String rebackurl;

    public String getCode() {
        return code;
    }

    public String getAmount() {
        return amount;
    }

    public String getRebackurl() {
        return rebackurl;
    }
}
