/*
 * Wraps the dialog's category list in a BaseRvAdapter, filling it once at construction and binding
 * only each category's title into list_item_classify_layout.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.TextView
import com.biz.httputils.mode.ClassifyModel
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R

/** The categories of ClassifyDialog's grid, one title a cell. */
class ClassifyDialogListAdapter(context: Context, classifies: ArrayList<ClassifyModel>?) : BaseRvAdapter<ClassifyModel>(context) {
    init {
        // Filled only here, so any later change must go through the inherited data methods.
        addData(classifies)
    }

    override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_classify_layout

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.getView<TextView>(R.id.tv_title).text = data[position].title
    }
}
