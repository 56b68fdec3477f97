/*
 * Lists saved accounts as (key, value) pairs kept in Hawk. Under Api.KEY_ACCOUNT_LIST, Hawk holds
 * a comma-separated index of account keys, and each key maps to its own stored value.
 * refreshAccount rebuilds the rows from that index at construction and after each delete, then
 * rewrites the index. Each row is sized to the screen width minus 80dp and shows the key. Its icon
 * deletes the account, and tapping the row reports it to the item listener.
 */
package com.common.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.Api
import com.dorronor.waimaibiz.utils.dp2px
import com.orhanobut.hawk.Hawk

class AccountAdapter(context: Context) : BaseRvAdapter<Pair<String, String>>(context) {

    var onDeleteListener: (() -> Unit)? = null

    /**
     * This runs before itemWidth is assigned, because initializers execute in declaration order,
     * so refreshAccount must not read itemWidth.
     */
    init {
        refreshAccount()
    }

    val itemWidth = context.resources.displayMetrics.widthPixels - dp2px(80, context).toInt()

    override fun getLayoutResourceId(viewType: Int): Int = R.layout.list_item_account_layout


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val baseViewHolder = super.onCreateViewHolder(parent, viewType)
        val v = baseViewHolder.itemView
        val lp = baseViewHolder.itemView.layoutParams
        lp.width = itemWidth
        v.layoutParams = lp
        return baseViewHolder
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]

        val textView = holder.getView<TextView>(R.id.tv_text)
        textView.text = item.first

        holder.getView<View>(R.id.iv_image).setOnClickListener {
            // Deleting the value is enough to remove the account, because refreshAccount then
            // skips the key and drops it from the index.
            Hawk.delete(item.first)
            refreshAccount()
            notifyDataSetChanged()
            // This is called after the refresh, so a listener reading itemCount sees the count
            // without the removed row.
            if (onDeleteListener != null) {
                onDeleteListener!!.invoke()
            }
        }

        holder.itemView.setOnClickListener {
            listener?.onItemClick(position, item)
        }
    }

    private fun refreshAccount() {
        Hawk.get<String?>(Api.KEY_ACCOUNT_LIST)
            ?.split(",")
            ?.let { keys ->
                val list = ArrayList<Pair<String, String>>()
                keys.forEach { key ->
                    val first = key
                    // A key with no stored value is skipped, so it also drops out of the rewritten
                    // index.
                    val second = Hawk.get<String?>(key) ?: return@forEach
                    list.add(Pair(first, second))
                }

                // The data is replaced only when the index exists. If the index is absent, the
                // adapter keeps its current rows.
                clearData()
                addData(list)

                val sb = StringBuilder()
                // For keys a and b this writes "a,b,", with a trailing comma.
                list.forEach { sb.append(it.first).append(",") }
                Hawk.put(Api.KEY_ACCOUNT_LIST, sb.toString())
            }
    }
}
