/*
 * Applies a tapped brand suggestion: its value is saved in the shared selectText holder and
 * written into the edit field, then the suggestion list is emptied.
 */
package com.dorronor.waimaibiz.dialog

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.adapter.BrandSearchAdapter
import com.dorronor.waimaibiz.interfaces.OnItemClickListener
import com.dorronor.waimaibiz.model.BrandSearchModel
import kotlin.jvm.internal.Ref

class BrandSearchItemClickListener(
    private val selectText: Ref.ObjectRef<String>,
    private val brandSearchAdapter: BrandSearchAdapter,
    private val etContent: EditText,
    private val rv: RecyclerView
) : OnItemClickListener {

    override fun onItemClick(view: View, position: Int) {
        // selectText is set before setText, so a watcher that compares the text with selectText,
        // as SearchTextWatcher does, sees a match and does not search again.
        selectText.element = (brandSearchAdapter.data[position] as BrandSearchModel).value
        etContent.setText((brandSearchAdapter.data[position] as BrandSearchModel).value)
        // Empties the adapter's own list in place; the notify call below then redraws it as empty.
        brandSearchAdapter.data.clear()
        (rv.adapter as BrandSearchAdapter).notifyDataSetChanged()
    }

    override fun onItemLongClick(view: View, position: Int) {
    }
}
