/*
 * Picks which action buttons an order in the list shows, from server flags, builds them and lays
 * them out. The insertion order of btnOrder is the display order, and getButtonList keeps only the
 * entries whose flag is "1". buildButton turns each kept config into a styled TextView tagged with
 * its key. addToContainer then sizes those views and appends them to a row.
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
internal class WaiMaiBtnHelper {
    /**
     * The three negative-style actions (cancel, refuse, seeComment) are inserted first, so they
     * always come before the positive ones. Keys must match the flag names the server map uses.
     */
    private val btnOrder = LinkedHashMap<String, ButtonConfig>().apply {
        this["cancel"] = ButtonConfig("cancel", R.drawable.bg_btn_negative_shape, R.string.取消订单, R.color.color_666666)
        this["refuse"] = ButtonConfig("refuse", R.drawable.bg_btn_negative_shape, R.string.拒绝退款, R.color.color_666666)
        this["seeComment"] = ButtonConfig("seeComment", R.drawable.bg_btn_negative_shape, R.string.查看评论, R.color.color_666666)

        this["jiedan"] = ButtonConfig("jiedan", R.drawable.bg_btn_positive_shape, R.string.接单, android.R.color.white)
        this["makeProduct"] = ButtonConfig("makeProduct", R.drawable.bg_btn_positive_shape, R.string.准备出餐, android.R.color.white)
        this["setpei"] = ButtonConfig("setpei", R.drawable.bg_btn_positive_shape, R.string.开始配送, android.R.color.white)


        this["replyCui"] = ButtonConfig("replyCui", R.drawable.bg_btn_positive_shape, R.string.回复催单, android.R.color.white)//回复催单
        this["delivered"] = ButtonConfig("delivered", R.drawable.bg_btn_positive_shape, R.string.确认送达, android.R.color.white)//确认送达
        this["setSpend"] = ButtonConfig("setSpend", R.drawable.bg_btn_positive_shape, R.string.验证核销, android.R.color.white)//验证核销
        this["agree"] = ButtonConfig("agree", R.drawable.bg_btn_positive_shape, R.string.同意退款, android.R.color.white)//同意退款
        this["replyComment"] = ButtonConfig("replyComment", R.drawable.bg_btn_positive_shape, R.string.回复评论, android.R.color.white)//回复评论
        this["thired_send"] = ButtonConfig("thired_send", R.drawable.bg_btn_positive_shape, R.string.物流发货, android.R.color.white)//发货

         this["tongfadan"] = ButtonConfig("tongfadan", R.drawable.bg_btn_positive_shape, R.string.呼叫骑手, android.R.color.white)//呼叫骑手
         this["wuliu_log"] = ButtonConfig("wuliu_log", R.drawable.bg_btn_positive_shape, R.string.骑手日志, android.R.color.white)//骑手日志
    }

    /**
     * Output order follows btnOrder, not the flag map, and unknown flag keys are skipped. A key
     * shows only when its value is exactly "1": flags {agree=1, refuse=1, setpei=0} give [refuse,
     * agree]. A null map returns an empty list.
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
     * Colors, background and text all come from resource ids in the config; the text color is
     * resolved through ContextCompat against the given context.
     */
    fun buildButton(context: Context, buttonConfig: ButtonConfig): View {
            return TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(ContextCompat.getColor(context, buttonConfig.textColor))
            setBackgroundResource(buttonConfig.backGround)
            setText(buttonConfig.text)
                //tag 设置为 key
                tag = buttonConfig.key
        }
    }

    /**
     * Existing children are kept, so repeated calls stack duplicate buttons. A single button spans
     * the full width, while several wrap their content. Each button gets its own
     * MarginLayoutParams, 36dp high with 8dp top and end margins, plus 12dp side padding and no
     * vertical padding.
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
