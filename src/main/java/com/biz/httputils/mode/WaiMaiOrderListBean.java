package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/** The data of the delivery-platform order list (biz/waimai/order/items). */
public class WaiMaiOrderListBean implements Serializable {
    public List<Item> items;
    /** The number of orders in each state (wait_jiedan, wait_pei, wait_ziti, cui, refund, yuding, ...). */
    public HashMap<String, String> count_obj;
}
