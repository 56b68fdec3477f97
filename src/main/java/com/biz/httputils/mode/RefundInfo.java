package com.biz.httputils.mode;

import java.io.Serializable;

/** The customer's refund request on an order. */
public class RefundInfo implements Serializable {
    public String dateline;
    public String reflect;
}
