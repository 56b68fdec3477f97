package com.dorronor.waimaibiz.model

/** The shop's order-sending package (biz/fapackage/info): the sends left and the link of its rules. */
class FadInfoBean(
    var num: String = "",
    var link: String = ""
)
