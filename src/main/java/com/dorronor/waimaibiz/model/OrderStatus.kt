package com.dorronor.waimaibiz.model

/** A state a third-party order can be set to (biz/v1/tong/order/getStatusList): its code and its name. */
class OrderStatus(
    var status: String = "",
    var title: String = ""
)
