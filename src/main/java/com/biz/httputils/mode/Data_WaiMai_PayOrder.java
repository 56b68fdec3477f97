/*
 * Holds the string parameters of a payment order, including its signature fields, as one
 * Serializable object that can be passed around whole.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Data_WaiMai_PayOrder implements Serializable {
    public String wxpackage;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String _input_charset;
    public String notify_url;
    public String out_trade_no;
    public String service;
    public String partner;
    public String subject;
    public String body;
    public String total_fee;
    public String payment_type;

    public String signstr;
    /**
     * package is a Java keyword, so a value with that name has to live in a field named
     * differently, such as this one.
     */
    public String packageX;
    public String appid;
    public String timestamp;

    public String sign_string;
    public String go_order_detail;
    public String seller_id;
    public String sign_type;
    public String sign;
    public String payCode;
}
