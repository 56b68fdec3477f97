package com.dorronor.waimaibiz.model

import com.google.gson.annotations.SerializedName

/**
 * The own-courier order list's answer (biz/v1/tong/order/index) as the send tab reads it: the number
 * of orders of each tab (count_list, under the keys that OrderIndicator's map overload reads).
 */
class ThirdOrderModel(var data: Data = Data()) {
    class Data(@SerializedName("count_list") var countList: CountList = CountList()) {
        class CountList(
            var daijiedan: String? = null,
            var daipeisong: String? = null,
            var tuzhong: String? = null,
            var refund: String? = null,
            var cui: String? = null,
            @SerializedName("wancheng") var complete: String? = null,
            @SerializedName("quanbu") var total: String? = null
        )
    }
}
