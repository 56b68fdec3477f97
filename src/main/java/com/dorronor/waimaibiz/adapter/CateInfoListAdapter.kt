/*
 * Binds each category's title and its children's titles joined with "、", and changes behaviour by
 * the show type the screen sets. In sort type, touching the handle starts an ItemTouchHelper drag.
 * ItemTouchCallBack reports each move back through onItemMove, which reorders data, so getCateIds
 * returns the new order. setCurrentShowType does not refresh the rows by itself.
 */
package com.dorronor.waimaibiz.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.CateInfoBean
import com.dorronor.waimaibiz.utils.ItemTouchCallBack

/**
 * The categories of category management with their sub-categories. Show types: 18 normal (a tap
 * edits the category), 19 sort (drag by the handle).
 */
class CateInfoListAdapter(context: Context) : BaseRvAdapter<CateInfoBean>(context), ItemTouchCallBack.OnItemMoveListener {
    private var currentShowType = 18
    private var touchHelper: ItemTouchHelper? = null

    override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_cate_info_layout

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tv_title).text = item.title
        holder.getView<TextView>(R.id.tv_sub_title).text = item.childrens.joinToString("、") { it.title }
        val sort = holder.getView<ImageView>(R.id.iv_sort)
        sort.visibility = if (currentShowType == 19) View.VISIBLE else View.GONE
        // The drag starts on finger down, and only if a helper has been set. Returning false
        // leaves the event unconsumed.
        sort.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper?.startDrag(holder)
            false
        }
        holder.itemView.setOnClickListener {
            // adapterPosition is used instead of the bound position because rows may have moved
            // since they were bound.
            if (currentShowType == 18) listener?.onItemClick(holder.adapterPosition, item)
        }
    }

    fun setTouchHelper(helper: ItemTouchHelper) {
        touchHelper = helper
    }

    fun setCurrentShowType(showType: Int) {
        currentShowType = showType
    }

    /** The categories' ids in the order shown. */
    fun getCateIds(): List<String> = data.map { it.cate_id }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Out-of-range indexes, such as NO_POSITION (-1), are refused and nothing moves.
        if (fromPosition !in data.indices || toPosition !in data.indices) return false
        // Removing and then inserting shifts the rows in between: moving 0 to 2 in [A,B,C] gives
        // [B,C,A].
        data.add(toPosition, data.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        return true
    }
}
