/*
 * Handles a dialog button by copying the product's pid onto the item and passing that item to the
 * adapter's operation callback with the action "single_refund". The pressed button (which) and the
 * dialog are ignored.
 */
package com.dorronor.waimaibiz.adapter

import android.content.DialogInterface
import android.util.Log

import com.biz.httputils.mode.Item
import com.biz.httputils.mode.ProductInfo
import com.dorronor.waimaibiz.utils.getSpliceName

class SingleRefundClickListener(
    private val productInfo: ProductInfo,
    private val nItem: Item,
    private val adapter: CommonOrderAdapter
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Log.d("jyw", "同意退款..." + getSpliceName(productInfo))
        // pid is set before the callback runs, so the callback receives the item with this
        // product's pid.
        nItem.pid = productInfo.pid
        // With no callback set, the click only writes the log line.
        adapter.waiMaiOperationListener?.invoke("single_refund", nItem)
    }
}
