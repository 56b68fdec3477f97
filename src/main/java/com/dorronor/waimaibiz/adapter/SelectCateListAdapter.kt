/*
 * Shows each category's title over a column of check boxes, one per sub-category, and keeps each
 * box's ticked state in that sub-category's isSelected flag. Because the state lives in data,
 * getSelectedSubCates can read the choice at any time, even for rows that have scrolled off
 * screen.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.model.SubCateInfoBean

/** Categories with their sub-categories to tick; the ticked ones are the choice. */
class SelectCateListAdapter(context: Context) : BaseRvAdapter<CateInfoBean>(context) {

    override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_select_cate_layout

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tv_title).text = item.title
        val subs = holder.getView<LinearLayout>(R.id.ll_sub_cates)
        // A recycled holder still has the boxes of the category it showed before; without this
        // they would pile up under the new title.
        subs.removeAllViews()
        item.childrens.forEach { sub ->
            subs.addView(CheckBox(context).apply {
                text = sub.title
                isChecked = sub.isSelected
                setOnCheckedChangeListener { _, checked -> sub.isSelected = checked }
            })
        }
    }

    fun getSelectedSubCates(): List<SubCateInfoBean> = data.flatMapTo(ArrayList()) { it.childrens.filter { sub -> sub.isSelected } }
}
