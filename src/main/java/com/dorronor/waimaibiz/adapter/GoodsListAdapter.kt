/*
 * Holds goods in its own list and binds each row through data binding. It passes the current show
 * type, so the layout decides which controls appear. The edit and shelf buttons send a string
 * event to one callback. In batch type a row tap toggles that row's selection and reports whether
 * all rows are selected. In sort type rows are reordered either by dragging through
 * ItemTouchHelper and onItemMove, or by the top button. Changing the selection, the sort or the
 * show type only alters state, and the caller refreshes the list afterwards.
 */
package com.dorronor.waimaibiz.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.databinding.ListLayoutGoodsLayoutBinding
import com.dorronor.waimaibiz.model.GoodsInfoBean
import com.dorronor.waimaibiz.utils.ItemTouchCallBack
import com.dorronor.waimaibiz.utils.toIntValue

/**
 * The goods of goods management and search. Show types: 18 normal (edit, on/off shelf: events
 * "edit" and "changeStatus"), 19 batch (a tap chooses the row), 20 sort (drag by the handle, or
 * 置顶 to move a row to the top).
 */
class GoodsListAdapter : RecyclerView.Adapter<GoodsListAdapter.ViewHolder>(), ItemTouchCallBack.OnItemMoveListener {
    class ViewHolder(val binding: ListLayoutGoodsLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    private val data = ArrayList<GoodsInfoBean>()
    private var mShowType = 18
    private var touchHelper: ItemTouchHelper? = null
    /**
     * Receives the position, the item and the event name. Both shelf buttons send the same
     * "changeStatus", so the event alone does not say which way the status goes.
     */
    private var onItemClickEvent: ((Int, GoodsInfoBean, String) -> Unit)? = null
    private var onSelectAllChange: ((Boolean) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListLayoutGoodsLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = data.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        // Setting the variables and executing the pending bindings at once keeps a recycled row
        // from briefly showing the previous item.
        holder.binding.itemData = item
        holder.binding.showType = mShowType
        holder.binding.executePendingBindings()
        holder.binding.tvEdit.setOnClickListener { onItemClickEvent?.invoke(position, item, "edit") }
        holder.binding.tvShangJia.setOnClickListener { onItemClickEvent?.invoke(position, item, "changeStatus") }
        holder.binding.tvXiajia.setOnClickListener { onItemClickEvent?.invoke(position, item, "changeStatus") }
        holder.binding.tvTop.setOnClickListener {
            // Moves the row to index 0 by the same path as a drag: from 3 in [A,B,C,D] it gives
            // [D,A,B,C]. If the row is no longer placed, adapterPosition is -1 and onItemMove
            // refuses the move.
            onItemMove(holder.adapterPosition, 0)
        }
        holder.binding.ivSort.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchHelper?.startDrag(holder)
            false
        }
        holder.itemView.setOnClickListener {
            if (mShowType == 19) {
                // Selection is stored on the goods objects themselves, so it lasts as long as they
                // stay in the list, and getGoodsIds reads it.
                item.isSelected = !item.isSelected
                notifyItemChanged(holder.adapterPosition)
                // Checks every row on each tap, so the caller can keep a select-all control in
                // step.
                onSelectAllChange?.invoke(data.all { it.isSelected })
            }
        }
    }

    fun clear() = data.clear()

    fun addData(list: List<GoodsInfoBean>?) {
        list?.let { data.addAll(it) }
    }

    fun setTouchHelper(helper: ItemTouchHelper) {
        touchHelper = helper
    }

    fun setOnItemClickEventListener(listener: (Int, GoodsInfoBean, String) -> Unit) {
        onItemClickEvent = listener
    }

    fun setOnSelectAllChangeListener(listener: (Boolean) -> Unit) {
        onSelectAllChange = listener
    }

    fun setMShowType(showType: Int) {
        mShowType = showType
    }

    /**
     * Neither selectAll nor resetSelection notifies the adapter; call notifyDataSetChanged
     * afterwards.
     */
    fun selectAll() = data.forEach { it.isSelected = true }

    fun resetSelection() = data.forEach { it.isSelected = false }

    /** Most sold first. */
    fun sortBySales() = data.sortByDescending { it.sales.toIntValue() }

    /**
     * Returns the ids of rows that pass the filter, the selected ones by default, in the list's
     * current order. With an always-true filter it gives the order after sorting or dragging.
     */
    fun getGoodsIds(filter: (GoodsInfoBean) -> Boolean = { it.isSelected }): List<String> =
        data.filter(filter).map { it.product_id }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Out-of-range indexes, such as -1, are refused without moving anything.
        if (fromPosition !in data.indices || toPosition !in data.indices) return false
        data.add(toPosition, data.removeAt(fromPosition))
        notifyItemMoved(fromPosition, toPosition)
        return true
    }
}
