package com.dorronor.waimaibiz.model;

import com.biz.httputils.mode.BasketInfo;

import java.util.List;

/** A dine-in order's detail (biz/dinein/order/detail), as its ticket prints it. */
public class TangShiOrderDetailBean {
    public String day_num;
    public String pei_type;
    public String online_pay;
    /** Seconds. */
    public String dateline;
    public String intro;
    public String amount;
    public List<BasketInfo> products;
}
