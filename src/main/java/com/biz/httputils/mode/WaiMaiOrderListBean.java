package com.biz.httputils.mode;

import java.io.Serializable;
import java.util.List;

/** The data of the delivery-platform order list (biz/waimai/order/items). */
public class WaiMaiOrderListBean implements Serializable {
    public List<Item> items;
}
