package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.TextView
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.GoodsManagerItemsBean

/**
 * The sub-category row of goods management: one sub-category is shown at a time; the goods chosen
 * for a batch action may lie in several of them.
 */
class SubCateListAdapter(context: Context) : BaseRvAdapter<GoodsManagerItemsBean.SubCateGoodsBean>(context) {
    private var currentIndex = 0

    override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_sub_cate_layout

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tv_title).text = item.title
        holder.itemView.isSelected = position == currentIndex
        holder.itemView.setOnClickListener {
            currentIndex = position
            notifyDataSetChanged()
            listener?.onItemClick(position, item)
        }
    }

    /** Shows the first sub-category again. */
    fun resetSelection() {
        currentIndex = 0
    }

    /** Chooses (or clears) the goods of every sub-category. */
    fun doSelectAllCateGoods(selected: Boolean) {
        data.forEach { sub -> sub.product?.forEach { it.isSelected = selected } }
    }

    /** Chooses the goods of the shown sub-category alone. */
    fun doSelectCurrentCateGoods() {
        data.forEachIndexed { i, sub -> sub.product?.forEach { it.isSelected = i == currentIndex } }
    }

    fun getSelectedGoodsIds(): List<String> =
        data.flatMap { it.product.orEmpty() }.filter { it.isSelected }.map { it.product_id }.distinct()
}
