package com.dorronor.waimaibiz.model

/**
 * A top-level category of the goods manager (biz/product/product/get_product_cate) with its own
 * goods and its sub-categories, each with their goods.
 */
class GoodsManagerItemsBean(
    var cate_id: String = "",
    var title: String = "",
    var product: MutableList<GoodsInfoBean>? = null,
    var childrens: MutableList<SubCateGoodsBean>? = null
) {
    class SubCateGoodsBean(
        var cate_id: String = "",
        var parent_id: String = "",
        var title: String = "",
        var product: MutableList<GoodsInfoBean>? = null
    )
}
