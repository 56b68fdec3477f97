package com.dorronor.waimaibiz.model

/** An order-sending package on sale: num sends for price (old_price struck through); isSelected: the one picked. */
class FadaPackageBean(
    var package_id: String = "",
    var num: String = "",
    var price: String = "",
    var old_price: String = "",
    var isSelected: Boolean = false
)
