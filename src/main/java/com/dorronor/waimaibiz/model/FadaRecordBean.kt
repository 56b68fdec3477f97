package com.dorronor.waimaibiz.model

/**
 * A row of the send records or the money log: its time, the money moved (negative: spent) or the
 * sends counted (type "0": used, otherwise added).
 */
class FadaRecordBean(
    var time_label: String = "",
    var money: String = "",
    var type: String = "",
    var num: String = ""
)
