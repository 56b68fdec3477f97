/*
 * Holds a key, name and count. bindView writes the name into tv_type with the key as its tag, and
 * num into et_num.
 */
package com.common.activity

import android.view.View
import android.widget.TextView
import com.qingquwm.waimaibiz.R

data class WaiMaiLogisticsValue(val key: String?, val name: String?, val num: String?) {
    override fun toString(): String {
        // For name "5kg" and num "2" this returns "5kg:2". A null field prints as "null".
        return "$name:$num"
    }

    fun bindView(view: View) {
        val tv_weight = view.findViewById<TextView>(R.id.tv_type)
        val et_num = view.findViewById<TextView>(com.dorronor.waimaibiz.R.id.et_num)
        tv_weight.text = this.name
        tv_weight.tag = this.key
        et_num.text = this.num
    }
}
