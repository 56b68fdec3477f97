package com.dorronor.waimaibiz.model

import com.biz.httputils.mode.BaseResponse

/**
 * The whole answer of biz/common/get_unit_and_stetime, {"error", "message", "data": {"items": ..}}:
 * the goods' units, the meal-out times and the rest times to choose from.
 */
class GoodsUnitAndTimeResponse : BaseResponse<GoodsUnitAndTimeResponse.Data>() {
    val items: ItemBean?
        get() = data?.items

    class Data(var items: ItemBean? = null)

    class ItemBean(
        var chucan_time: ArrayList<TimeInfo>? = null,
        var settime: ArrayList<String>? = null,
        var unit: ArrayList<String>? = null
    )

    /** A meal-out time: what is shown (label; the picker's wheel shows toString) and what is sent (time). */
    class TimeInfo(
        var label: String = "",
        var time: String = ""
    ) {
        override fun toString() = label
    }
}
