package com.dorronor.waimaibiz.model

import java.io.Serializable

/**
 * A sub-category (parent_id "0": a top-level category standing as its own child), as a category
 * list gives it and as a goods' cate_data holds it; isSelected marks it in the category picker.
 */
class SubCateInfoBean : Serializable {
    var cate_id: String = ""
    var parent_id: String = ""
    var title: String = ""
    var isSelected: Boolean = false
}
