package com.biz.httputils.mode;

import java.io.Serializable;

/** One discount of an order (youhui). */
public class DiscountInfoBean implements Serializable {
    public String title;
    public String amount;
}
