/*
 * Binds chat message beans into the same item layout used for the other message list. A groupId of
 * "0" marks a single chat and any other value a group chat. Both branches build the same customer
 * label from the last four characters of orderId, or a fixed no-number label when orderId is "0"
 * or empty. The content is URL-decoded and prefixed by its source, the time is formatted from
 * seconds, and a local logo is shown. Taps report the position and bean.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.MeituanMessageBean
import com.dorronor.waimaibiz.utils.URLEncoding

import java.text.SimpleDateFormat

class MeituanMsgAdapter(context: Context) : BaseRvAdapter<MeituanMessageBean>(context) {
    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.meituan_msg_item_view
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = data[position]
        holder.getView<TextView>(R.id.tv_app_poi_name).text = bean.appPoiName
        // Only the chat-type label depends on groupId. The shop label logic is repeated unchanged
        // in both branches.
        if (bean.groupId == "0") {
            holder.getView<TextView>(R.id.tv_chat_type).text = "单聊"
            // An orderId of "0" or an empty one shows the fixed no-number text instead of a tail.
            if (bean.orderId == "0" || bean.orderId == "") {
                holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_shop_name).text = "美团客户(订单尾号暂无)"
            } else {
                // The last four characters of the order id are kept, so "98765432" appears as
                // "5432".
                holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_shop_name).text =
                    "美团客户(订单尾号${bean.orderId.subSequence(bean.orderId.length - 4, bean.orderId.length)})"
            }
        } else {
            holder.getView<TextView>(R.id.tv_chat_type).text = "群聊"
            if (bean.orderId == "0" || bean.orderId == "") {
                holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_shop_name).text = "美团客户(订单尾号暂无)"
            } else {
                holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_shop_name).text =
                    "美团客户(订单尾号${bean.orderId.subSequence(bean.orderId.length - 4, bean.orderId.length)})"
            }
        }
        // msgSource "1" is the merchant and "2" is the user. Any other value shows the
        // message without a sender prefix.
        if (bean.msgSource == "1") {
            holder.getView<TextView>(R.id.tvMsg).text = ("商家:${URLEncoding.toURLDecoder(bean.msgContent)}")
        } else if (bean.msgSource == "2") {
            holder.getView<TextView>(R.id.tvMsg).text = ("用户:${URLEncoding.toURLDecoder(bean.msgContent)}")
        } else {
            holder.getView<TextView>(R.id.tvMsg).text = URLEncoding.toURLDecoder(bean.msgContent)
        }
        // time is in seconds and becomes milliseconds for the formatter, using the default time
        // zone.
        holder.getView<TextView>(R.id.tvMsgTime).text =
            (SimpleDateFormat("yyyy/MM/dd HH:mm").format(bean.time.toLong() * 1000))
        // The local mipmap is set on every bind, so no remote load is needed.
        holder.getView<ImageView>(R.id.iv_shopPhoto).setImageResource(R.mipmap.ic_meituan_logo)
        // The position is captured when the row is bound.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position, bean)
        }
    }
}
