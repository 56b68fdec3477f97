/*
 * A popup attached to a view that lists saved accounts through AccountAdapter. Picking an account
 * forwards it to the given listener and closes the popup. Deleting the last account also closes
 * it, passing dismissCallback to dismissWith when one is supplied.
 */
package com.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.listener.BaseListener
import com.dorronor.waimaibiz.R
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.widget.VerticalRecyclerView

class AccountAttachView(
    context: Context,
    private val onItemClickListener: BaseListener<Pair<String, String>>? = null,
    val dismissCallback: Runnable? = null
) : AttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.item_account_layout

    override fun onCreate() {
        super.onCreate()
        val recyclerView = findViewById<VerticalRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setupDivider(false)

        val adapter = AccountAdapter(context).apply {
            setOnItemClickListener { position, item ->
                onItemClickListener?.onItemClick(position, item)
                dismiss()
            }
            onDeleteListener = {
                if (itemCount == 0) {
                    if (dismissCallback != null) {
                        dismissWith(dismissCallback)
                    } else {
                        dismiss()
                    }
                }
            }
        }
        recyclerView.adapter = adapter
    }
}
