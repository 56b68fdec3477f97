/*
 * Binds chat message beans to rows of the shared message item layout. Each row shows the poi name,
 * a fixed group-chat label, a shop label built from the group id's digits, the URL-decoded content
 * with a sender prefix, and the formatted time. A fixed remote icon is loaded into the photo view.
 * Row taps pass the position and bean to the base adapter's listener.
 */
package com.dorronor.waimaibiz.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.common.adapter.BaseRvAdapter
import com.common.adapter.BaseViewHolder
import com.dorronor.waimaibiz.R
import com.dorronor.waimaibiz.model.ElemeMessageBean
import com.dorronor.waimaibiz.utils.URLEncoding
import com.dorronor.waimaibiz.utils.Utils

import java.text.SimpleDateFormat

class ElemeMsgAdapter(context: Context) : BaseRvAdapter<ElemeMessageBean>(context) {
    override fun getLayoutResourceId(viewType: Int): Int {
        return R.layout.meituan_msg_item_view
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val bean = data[position]
        holder.getView<TextView>(R.id.tv_app_poi_name).text = bean.appPoiName
        holder.getView<TextView>(R.id.tv_chat_type).text = "群聊"
        // Every non-digit character is removed, so "g-12345678" becomes "12345678".
        var groupID = bean.groupId.replace(Regex("[^0-9]"), "")
        // With fewer than four digits, all of them are shown.
        if (groupID.length < 4) {
            holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_shop_name).text = "饿了么(${groupID})"
        } else {
            // Only the last four digits are shown, so "12345678" appears as "5678".
            holder.getView<TextView>(com.qingquwm.waimaibiz.R.id.tv_shop_name).text =
                "饿了么(${groupID.subSequence(groupID.length - 4, groupID.length)})"
        }
        // An empty senderId marks a merchant message. Any other value is shown as a user message.
        if (bean.senderId == "") {
            holder.getView<TextView>(R.id.tvMsg).text = ("商家:${URLEncoding.toURLDecoder(bean.msgContent)}")
        } else {
            holder.getView<TextView>(R.id.tvMsg).text =
                ("用户:${URLEncoding.toURLDecoder(bean.msgContent)}")
        }
        // time holds seconds, and multiplying by 1000 gives the milliseconds the formatter
        // expects. The default time zone is used.
        holder.getView<TextView>(R.id.tvMsgTime).text =
            (SimpleDateFormat("yyyy/MM/dd HH:mm").format(bean.time.toLong() * 1000))
        val iv_shopPhoto = holder.getView<ImageView>(R.id.iv_shopPhoto)
        Utils.LoadRoundPicture(context, "https://www.ele.me/favicon.ico", iv_shopPhoto)
        // position is captured at bind time, so it is only correct until the rows change without a
        // rebind.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(position, bean)
        }
    }
}
