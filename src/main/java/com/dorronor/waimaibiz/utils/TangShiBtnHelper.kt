package com.dorronor.waimaibiz.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dorronor.waimaibiz.R

/**
 * The buttons of a dine-in order row, in display order, one for each flag "1" in the order's
 * show_btn: the dine-in actions (cancel, accept, mark paid). Built and laid out as the delivery
 * rows' buttons are.
 */
internal class TangShiBtnHelper {
    private val btnOrder = linkedMapOf(
        "cancel" to ButtonConfig("cancel", R.drawable.bg_btn_negative_shape, R.string.取消订单, R.color.color_666666),
        "jiedan" to ButtonConfig("jiedan", R.drawable.bg_btn_positive_shape, R.string.接单, android.R.color.white),
        "setpay" to ButtonConfig("setpay", R.drawable.bg_btn_positive_shape, R.string.确认支付, android.R.color.white)
    )
    private val waiMaiBtnHelper = WaiMaiBtnHelper()

    fun getButtonList(showButtons: HashMap<String, String>?): List<ButtonConfig> =
        btnOrder.values.filter { "1" == showButtons?.get(it.key) }

    fun buildButton(context: Context, buttonConfig: ButtonConfig): View = waiMaiBtnHelper.buildButton(context, buttonConfig)

    fun addToContainer(container: ViewGroup, buttonList: List<View>) = waiMaiBtnHelper.addToContainer(container, buttonList)
}
