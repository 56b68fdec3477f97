/*
 * Plain public String fields with no logic; every value, prices, counts and refund states
 * included, stays as text, so each reader parses what it needs itself.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

/** One product line of an order's basket. */
public class ProductInfo implements Serializable {
    public String pid;
    public String product_name;
    public String spec_name;
    public String product_number;
    public String product_price;
    public String product_prices;
    public String product_oldprices;
    public String huodong_id;
    public String huangou_id;
    public String refund_status;
    public String part_refund;
}
