/*
 * Lists record rows as a time label and an amount, in two modes picked by the public type field.
 * Mode 0 shows the money string as given. Any other mode shows num with a sign taken from
 * bean.type. type is read on every bind, so it should be set before the list is filled, or the
 * rows must be redrawn afterwards.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.model.FadaRecordBean
import com.qingquwm.waimaibiz.R

class FadaRecordAdapter(context: Context) : BaseRvAdapter<FadaRecordBean>(context) {
    /**
     * A value of 0 selects the money mode. Every other value selects the num mode.
     */
    var type = 0
    override fun getLayoutResourceId(viewType: Int): Int {
        return com.dorronor.waimaibiz.R.layout.item_fada_record_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = data[position]
        holder.getView<TextView>(R.id.tv_time).text = bean.time_label
        // The divider is hidden on the first row only, so the list does not start with a line.
        holder.getView<View>(com.dorronor.waimaibiz.R.id.divider2).visibility = if (position == 0) View.GONE else View.VISIBLE
        if (type == 0) {
            holder.getView<TextView>(R.id.tv_money).text = bean.money
            // Money starting with "-" is drawn dark grey and anything else red, so "-5.00" is grey
            // and "5.00" is red.
            holder.getView<TextView>(R.id.tv_money).setTextColor(ContextCompat.getColor(context,
                if (bean.money.startsWith("-")) com.dorronor.waimaibiz.R.color.color_333333 else com.dorronor.waimaibiz.R.color.text_red))
        } else {
            // A type of "0" shows num unsigned in red. Any other type adds "+" and uses dark grey,
            // so type "1" with num "3" gives "+3".
            holder.getView<TextView>(R.id.tv_money).text = "${if (bean.type.equals("0")) "" else "+"}${bean.num}"
            holder.getView<TextView>(R.id.tv_money).setTextColor(ContextCompat.getColor(context,
                if (bean.type.equals("0")) com.dorronor.waimaibiz.R.color.text_red else com.dorronor.waimaibiz.R.color.color_333333))
        }
    }
}
