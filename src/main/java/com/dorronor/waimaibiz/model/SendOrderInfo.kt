package com.dorronor.waimaibiz.model

/**
 * One carrier's quote for sending an order (biz/v1/tong/order/getPrice and the like): the carrier
 * (type, title, logo, label, link), the price and coupon, or once sent (status "1" to "3") the
 * carrier's price, coupon and tip; can_use "0" with desc when it can't take the order.
 */
class SendOrderInfo(
    var type: String = "",
    var order_id: String = "",
    var title: String = "",
    var label: String = "",
    var link: String = "",
    var logo: String = "",
    var amount: String = "",
    var distance: String = "",
    var status: String = "",
    var can_use: String = "",
    var desc: String = "",
    var price: String = "",
    var coupon_fee: String = "",
    var third_price: String = "",
    var third_coupon_fee: String = "",
    var third_tip_amount: String = ""
)
