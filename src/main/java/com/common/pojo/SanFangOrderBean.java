package com.common.pojo;

import com.biz.httputils.mode.Item;

import java.util.ArrayList;
import java.util.Map;

/** The data of the third-party order list (biz/v1/tong/order/index): a page of orders and the count of each tab. */
public class SanFangOrderBean {
    public ArrayList<Item> items;
    public Map<String, String> count_list;
}
