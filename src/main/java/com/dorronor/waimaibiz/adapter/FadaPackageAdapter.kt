/*
 * Shows purchasable packages as a count, a price and a struck-through old price with a currency
 * sign. The root view's selected state mirrors bean.isSelected, so the layout's state drawables
 * mark the chosen package. A tap only reports the position and bean to the base listener, because
 * this adapter never changes isSelected itself.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.graphics.Paint
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.FadaPackageBean

class FadaPackageAdapter(context: Context) : BaseRvAdapter<FadaPackageBean>(context) {
    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.item_fada_package_layout
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean: FadaPackageBean = data[position]
        // A num of 10 is shown as "10次".
        holder.getView<TextView>(R.id.tv_count).text = ("${bean.num}次")
        holder.getView<TextView>(R.id.tv_price).text = bean.price
        holder.getView<TextView>(R.id.tv_old_price).text = ("¥${bean.old_price}")
        // Strike-through is added to the existing paint flags, so other flags on this paint
        // are kept.
        holder.getView<TextView>(R.id.tv_old_price).paint.flags = holder.getView<TextView>(R.id.tv_old_price).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // A bound view must be reset for unselected beans too, since recycled views keep their
        // previous selected state.
        holder.getView<ConstraintLayout>(R.id.root).isSelected = bean.isSelected
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position,bean)
        }
    }
}
