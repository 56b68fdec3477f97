/*
 * Holds an entry's key, name and count. bindView puts the name into tv_type, stores the key as
 * that view's tag, and puts num into et_num.
 */
package com.common.activity

import android.view.View
import android.widget.TextView
import com.qingquwm.waimaibiz.R

data class LogisticsValue(val key: String?, val name: String?, val num: String?) {
    override fun toString(): String {
        // With null fields this gives "null:null", because string templates print null as text.
        return "$name:$num"
    }

    fun bindView(view: View) {
        val tv_type = view.findViewById<TextView>(R.id.tv_type)
        val et_num = view.findViewById<TextView>(com.dorronor.waimaibiz.R.id.et_num)
        tv_type.text = this.name
        tv_type.tag = this.key
        et_num.text = this.num
    }
}
