package com.dorronor.waimaibiz.dialog

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.adapter.UniversalItemAdapter

/**
 * A list of choices in a dialog, one line each (UniversalItemAdapter); a tap closes it and reports
 * the position and the item.
 */
class UniversalItemDialog<T>(context: Context) : Dialog(context, R.style.DialogTheme) {
    private val adapter = UniversalItemAdapter<T>(context)
    private var onItemSelect: ((Int, T) -> Unit)? = null

    init {
        setContentView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@UniversalItemDialog.adapter
        })
        adapter.setOnItemClickListener { position, item ->
            dismiss()
            onItemSelect?.invoke(position, item)
        }
    }

    fun setItems(items: List<T>) {
        adapter.clearData()
        adapter.addData(items)
        adapter.notifyDataSetChanged()
    }

    fun setOnItemSelectLisener(listener: (position: Int, item: T) -> Unit) {
        onItemSelect = listener
    }
}
