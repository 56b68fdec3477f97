package com.dorronor.waimaibiz.model

import java.io.Serializable

/** A top-level goods category with its sub-categories (biz/product/cate/items, biz/dinein/cate/items). */
class CateInfoBean : Serializable {
    var cate_id: String = ""
    var title: String = ""
    var childrens: ArrayList<SubCateInfoBean> = ArrayList()
}
