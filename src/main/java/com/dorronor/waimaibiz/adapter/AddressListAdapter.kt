package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.TextView
import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.AddressInfoBean

/**
 * The self-pickup addresses, each editable in its row: a tap on the address picks it on the map,
 * save and delete report the row. A row not saved yet (no addr_id) is deleted from the list alone.
 */
class AddressListAdapter(context: Context) : BaseRvAdapter<AddressInfoBean>(context) {
    private var onItemDelete: ((Int, AddressInfoBean) -> Unit)? = null
    private var onItemSave: ((Int, AddressInfoBean) -> Unit)? = null
    private var onSelectAddress: ((Int, AddressInfoBean) -> Unit)? = null

    fun setOnItemDelete(listener: (Int, AddressInfoBean) -> Unit) {
        onItemDelete = listener
    }

    fun setOnItemSave(listener: (Int, AddressInfoBean) -> Unit) {
        onItemSave = listener
    }

    fun setOnSelectAddress(listener: (Int, AddressInfoBean) -> Unit) {
        onSelectAddress = listener
    }

    /** Adds a blank row for a new address. */
    fun addEditItem() {
        data.add(AddressInfoBean())
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = data[position]
        holder.getView<TextView>(R.id.tvAddress).apply {
            text = item.addr
            setOnClickListener { onSelectAddress?.invoke(position, item) }
        }
        holder.getView<TextView>(R.id.tvSave).setOnClickListener { onItemSave?.invoke(position, item) }
        holder.getView<TextView>(R.id.tvDelete).setOnClickListener {
            if (item.addr_id.isNullOrEmpty()) {
                data.remove(item)
                notifyDataSetChanged()
            } else {
                onItemDelete?.invoke(position, item)
            }
        }
    }

    override fun getLayoutResourceId(viewType: Int) = R.layout.list_item_set_address_layout
}
