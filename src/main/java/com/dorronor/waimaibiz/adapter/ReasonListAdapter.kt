/*
 * Shows reason strings as a single-choice list. selectIndex holds the chosen row, and -1 means
 * none is chosen. Tapping a row stores its position and redraws every row, so only that row's icon
 * shows as selected. getSelectedReason returns null until a row has been tapped.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R

class ReasonListAdapter(context: Context) : BaseRvAdapter<String>(context) {
    private var selectIndex = -1 // 选中的

    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.list_item_reason_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.getView<TextView>(R.id.tv_name).text = data[position]
        holder.getView<ImageView>(R.id.iv_select).isSelected = (position == selectIndex)
        holder.itemView.setOnClickListener {
            // The stored index is the bound position, so it must be tapped again if the data is
            // replaced.
            selectIndex = position
            notifyDataSetChanged()
        }

    }

    fun getSelectedReason(): String? {
        // A negative index gives null, so no list lookup happens before a choice is made.
        val list = if (selectIndex >= 0) data else null
        return list?.let { it[selectIndex] }
    }

}
