/*
 * Handles a tap on a brand suggestion. It records the suggestion's value as the selected text,
 * writes it into the input field, then empties the suggestion list.
 */
package com.dorronor.waimaibiz.dialog

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.adapter.BrandSearchAdapter
import com.dorronor.waimaibiz.interfaces.OnItemClickListener
import com.dorronor.waimaibiz.model.BrandSearchModel
import kotlin.jvm.internal.Ref

class BrandSearchItemClickListenerAlt(
    private val selectText: Ref.ObjectRef<String>,
    private val brandSearchAdapter: BrandSearchAdapter,
    private val etContent: EditText,
    private val rv: RecyclerView
) : OnItemClickListener {
    override fun onItemClick(
        view: View,
        position: Int
    ) {
        // selectText is set before setText because setText fires any watcher comparing against
        // this same reference, and that watcher then skips searching for the text just picked.
        selectText.element = (brandSearchAdapter.data[position] as BrandSearchModel).value
        etContent.setText(
            (brandSearchAdapter.data[position] as BrandSearchModel).value
        )
        brandSearchAdapter.data.clear()
        (rv.adapter as BrandSearchAdapter).notifyDataSetChanged()
    }

    override fun onItemLongClick(
        view: View,
        position: Int
    ) {
    }
}
