/*
 * Shows BrandSearchModel rows, each as one text view holding the model's value. The click listener
 * is attached once per holder and reads the holder's layout position only when the text is tapped,
 * so a recycled holder reports the row it currently shows. resetItems swaps in a new list and
 * redraws every row, and getItem reads that same list, so a clicked position can be mapped back to
 * its model.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.interfaces.OnItemClickListener
import com.dorronor.waimaibiz.model.BrandSearchModel

import java.util.ArrayList

class BrandSearchAdapter(val context: Context, var data:ArrayList<BrandSearchModel>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        var tv: TextView = itemView.findViewById(R.id.tv)
    }

    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_brand_search,parent,false)
        val holder = ViewHolder(view)
        // Setting the listener here, not in onBindViewHolder, avoids a new lambda on every bind,
        // and layoutPosition keeps the position current after rows move.
        holder.tv.setOnClickListener {
            // If no listener has been set, the tap does nothing.
            mOnItemClickListener?.onItemClick(it,holder.layoutPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only creates this inner ViewHolder.
        holder as ViewHolder
        holder.tv.text = data[position].value
    }

    override fun getItemCount(): Int {
        return data.size
    }

    fun getItem(position: Int): BrandSearchModel = data[position]

    /** Shows these rows instead of the current ones. */
    fun resetItems(items: List<BrandSearchModel>) {
        // Copying into a new ArrayList means later changes to the caller's list do not reach the
        // adapter.
        data = ArrayList(items)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(mOnItemClickListener: OnItemClickListener){
        this.mOnItemClickListener = mOnItemClickListener
    }
}
