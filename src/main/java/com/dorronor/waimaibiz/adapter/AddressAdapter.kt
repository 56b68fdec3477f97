/*
 * Keeps its own list of addresses and renders either a single placeholder row (view type 0, the
 * empty layout) or one data-bound address row for each entry (type 1). Callers fill the list with
 * clear and addData and then notify the adapter themselves, because neither method refreshes it.
 * Clicks leave through two optional callbacks. The click lambdas read those callbacks when
 * invoked, so rows bound earlier still reach a callback set later.
 */
package com.dorronor.waimaibiz.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dorronor.waimaibiz.databinding.ListItemAddressLayoutBinding
import com.dorronor.waimaibiz.databinding.ListItemEmtpyLayoutBinding
import com.dorronor.waimaibiz.model.AddressInfoBean

/**
 * The address book's rows (list_item_address_layout), or one empty row when there is none. A tap on
 * a row picks its address; its edit and delete buttons report the action 18 and 19.
 */
class AddressAdapter : RecyclerView.Adapter<AddressAdapter.Holder>() {
    private val data = ArrayList<AddressInfoBean>()
    private var onItemClick: ((Int, AddressInfoBean) -> Unit)? = null
    private var onItemActionClick: ((Int, AddressInfoBean, Int) -> Unit)? = null

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: (position: Int, item: AddressInfoBean) -> Unit) {
        onItemClick = listener
    }

    fun setOnItemActionClickListener(listener: (position: Int, item: AddressInfoBean, actionType: Int) -> Unit) {
        onItemActionClick = listener
    }

    fun clear() = data.clear()

    fun addData(list: List<AddressInfoBean>) {
        data.addAll(list)
    }

    /**
     * An empty list still reports one item so that the placeholder shows. getItemViewType uses the
     * same test, so count and types agree: 0 addresses give 1 row of type 0, and 3 addresses give
     * 3 rows of type 1.
     */
    override fun getItemCount() = if (data.isEmpty()) 1 else data.size

    override fun getItemViewType(position: Int) = if (data.isEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            if (viewType == 0) ListItemEmtpyLayoutBinding.inflate(inflater, parent, false)
            else ListItemAddressLayoutBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The placeholder's binding fails this cast, so binding stops here and data is never
        // indexed while it is empty.
        val binding = holder.binding as? ListItemAddressLayoutBinding ?: return
        val item = data[position]
        binding.item = item
        binding.executePendingBindings()
        // position is the value at bind time, and it is handed to the callbacks unchanged.
        binding.root.setOnClickListener { onItemClick?.invoke(position, item) }
        binding.tvEdit.setOnClickListener { onItemActionClick?.invoke(position, item, 18) }
        binding.tvDelete.setOnClickListener { onItemActionClick?.invoke(position, item, 19) }
    }
}
