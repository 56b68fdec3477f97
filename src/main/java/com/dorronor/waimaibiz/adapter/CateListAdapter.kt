package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.TextView
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean

/** The category column of goods management: one category is chosen (the first until a tap). */
class CateListAdapter(context: Context) : BaseRvAdapter<GoodsManagerItemsBean>(context) {
    private var selectedIndex = 0

    override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_cate_layout

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tv_title).text = item.title
        holder.itemView.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            listener?.onItemClick(position, item)
        }
    }

    /** The chosen category; the first when the list got shorter than the choice; null when empty. */
    fun getSelectedItem(): GoodsManagerItemsBean? = data.getOrNull(selectedIndex) ?: data.firstOrNull()
}
