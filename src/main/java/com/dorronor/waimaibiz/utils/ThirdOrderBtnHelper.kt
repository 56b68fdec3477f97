/*
 * Turns a map of server visibility flags into the action buttons for an order in the list and lays
 * them into a container. btnOrder fixes both the set of known actions and their display order.
 * getButtonList filters btnOrder against the flags, buildButton makes a styled TextView for each
 * chosen config, and addToContainer sizes those views and appends them. Cancel and self-delivery
 * actions use the negative background with grey text; the rest use the positive background with
 * white text.
 */
package com.dorronor.waimaibiz.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorronor.waimaibiz.R

//订单列表中的按钮显示顺序,对应后台各功能显示控制字段
internal class ThirdOrderBtnHelper {
    /**
     * A LinkedHashMap iterates in insertion order, so the order of these assignments is the order
     * in which buttons appear. Each key has to equal the flag name looked up in the server map.
     */
    private val btnOrder = LinkedHashMap<String, ButtonConfig>().apply {
        this["cancel"] = ButtonConfig("cancel", R.drawable.bg_btn_negative_shape, R.string.关闭订单, R.color.color_666666)//取消
        this["cancelpei"] = ButtonConfig("cancelpei", R.drawable.bg_btn_negative_shape, R.string.取消配送, R.color.color_666666)//取消配送

        this["jiedan"] = ButtonConfig("jiedan", R.drawable.bg_btn_positive_shape, R.string.接单, android.R.color.white)//接单

        this["tongfadan"] = ButtonConfig("tongfadan", R.drawable.bg_btn_positive_shape, R.string.呼叫骑手, android.R.color.white)//呼叫骑手

        this["wuliu_log"] = ButtonConfig("wuliu_log", R.drawable.bg_btn_positive_shape, R.string.骑手日志, android.R.color.white)//骑手日志
        this["thired_send"] = ButtonConfig("thired_send", R.drawable.bg_btn_positive_shape, R.string.物流发货, android.R.color.white)//发货

        // 申请平台配送
        this["setpeiping"] = ButtonConfig("setpeiping", R.drawable.bg_btn_positive_shape, R.string.申请平台配送, android.R.color.white)


        this["setconfirm"] = ButtonConfig("setconfirm", R.drawable.bg_btn_positive_shape, R.string.确认送达, android.R.color.white)//确认送达
        this["refund_agree"] = ButtonConfig("refund_agree", R.drawable.bg_btn_positive_shape, R.string.同意退款, android.R.color.white)//同意退款
        this["refund_refuse"] = ButtonConfig("refund_refuse", R.drawable.bg_btn_positive_shape, R.string.拒绝退款, android.R.color.white)//拒绝退款
        this["cui"] = ButtonConfig("cui", R.drawable.bg_btn_positive_shape, R.string.回复催单, android.R.color.white)//回复催单
        this["cui_log"] = ButtonConfig("cui_log", R.drawable.bg_btn_positive_shape, R.string.催单日志, android.R.color.white)//催单日志
        this["refund_log"] = ButtonConfig("refund_log", R.drawable.bg_btn_positive_shape, R.string.退款日志, android.R.color.white)//退款日志


        //自己配送
        this["setownpei"] = ButtonConfig("setownpei", R.drawable.bg_btn_negative_shape, R.string.自己配送, R.color.color_666666)//自己配送
        this["setownconfirm"] = ButtonConfig("setownconfirm", R.drawable.bg_btn_negative_shape, R.string.完成配送, R.color.color_666666)//完成配送
        this["setowncancel"] = ButtonConfig("setowncancel", R.drawable.bg_btn_negative_shape, R.string.取消自配, R.color.color_666666)//取消自配

    }

    /**
     * Walks btnOrder rather than the incoming map, so flags for unknown keys are ignored and the
     * output keeps the fixed order. Only the exact string "1" shows a button, so a missing key,
     * "0" or "true" all hide it. For flags {jiedan=1, cancel=1} the result is [cancel, jiedan]. A
     * null map yields an empty list.
     */
    fun getButtonList(showButtons: HashMap<String, String>?): ArrayList<ButtonConfig> {
        val buttonList = ArrayList<ButtonConfig>()
        if (null != showButtons) {
            btnOrder.forEach {
                if ("1" == showButtons[it.key]) {
                    buttonList.add(it.value)
                }
            }
            if ("1" == showButtons["tongfadan"]) {
            }
        }

        return buttonList
    }

    /**
     * textColor is a color resource id resolved through ContextCompat, and backGround and text are
     * resource ids as well. The key goes into the view tag, so a view can be traced back to its
     * action.
     */
    fun buildButton(context: Context, buttonConfig: ButtonConfig): View {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, buttonConfig.textColor))
            setBackgroundResource(buttonConfig.backGround)
            setText(buttonConfig.text)
            tag = buttonConfig.key
        }
    }

    /**
     * Appends without clearing, so views already in the container stay and a second call adds the
     * buttons again. A lone button gets MATCH_PARENT width to fill the row, while two or more wrap
     * their text. Every button is 36dp high, with 8dp top and end margins and 12dp horizontal
     * padding, all converted through dp2px.
     */
    fun addToContainer(container: ViewGroup, buttonList: List<View>) {
        val count = buttonList.count()
        val height = 36.dp2px(container.context).toInt()
        for (btn in buttonList) {
            val width = if (count > 1) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
            val lp = ViewGroup.MarginLayoutParams(width, height).apply {
                topMargin = 8.dp2px(container.context).toInt()
                marginEnd = 8.dp2px(container.context).toInt()
            }
            val padding = 12.dp2px(container.context).toInt()
            btn.layoutParams = lp
            btn.setPadding(padding, 0, padding, 0)
            container.addView(btn)
        }
    }
}
