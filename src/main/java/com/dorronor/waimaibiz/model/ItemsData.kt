package com.dorronor.waimaibiz.model

import com.biz.httputils.mode.BaseItems
import com.biz.httputils.mode.BaseResponse

/**
 * A whole list answer, {"error", "message", "data": {"items": [...]}}, for the calls that read the
 * list beside the error (the order marks, the address book); items is null when data is.
 */
open class ItemsData<T> : BaseResponse<BaseItems<T>>() {
    val items: ArrayList<T>?
        get() = data?.items
}
