package com.dorronor.waimaibiz.model

import com.biz.httputils.mode.SettingTimeModel
import java.io.Serializable

/**
 * A top-level goods category with its sub-categories (biz/product/cate/items, biz/dinein/cate/items):
 * sort number, show type (0 all day, -1 hidden, 1 in the time window settime).
 */
class CateInfoBean : Serializable {
    var cate_id: String = ""
    var title: String = ""
    var childrens: ArrayList<SubCateInfoBean> = ArrayList()
    var orderby: String = ""
    var show_type: String = "0"
    var settime: SettingTimeModel? = null
}
