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
    override fun onItemClick(
        view: View,
        position: Int
    ) {
        // This must be set before setText, which fires the watcher at once; the text then equals
        // selectText and no new search is sent.
        selectText.element = (brandSearchAdapter.data[position] as BrandSearchModel).value
        etContent.setText(
            (brandSearchAdapter.data[position] as BrandSearchModel).value
        )
        // Clearing the list hides the suggestions once one is chosen.
        brandSearchAdapter.data.clear()
        (rv.adapter as BrandSearchAdapter).notifyDataSetChanged()
    }

    override fun onItemLongClick(
        view: View,
        position: Int
    ) {
    }
}
