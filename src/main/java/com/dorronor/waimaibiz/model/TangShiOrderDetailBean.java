package com.dorronor.waimaibiz.model;

import com.biz.httputils.mode.Item;

/**
 * A dine-in order's detail (biz/dinein/order/detail): the order as its history row shows it (number,
 * table, guests, payment, remark, goods, the buttons of its state), and as its ticket prints it.
 */
public class TangShiOrderDetailBean extends Item {
}
