package com.biz.httputils.mode;

import java.io.Serializable;

/** One product line of an order from a third-party platform (Item.shop). */
public class ThirdProductInfo implements Serializable {
    public String product_name;
    public String product_price;
    public String product_amount;
}
