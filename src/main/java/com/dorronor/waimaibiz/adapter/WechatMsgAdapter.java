/*
 * Binds each MessageBean to a chat row, turning its dateline into text through Utils.convertDate
 * with the pattern given, and passes a tap on the row, with its position and bean, to the
 * inherited listener.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.MessageBean;
import com.dorronor.waimaibiz.utils.Utils;

/** Rows of the WeChat chat list: the customer, the last message and its time; a tap reports the row. */
public class WechatMsgAdapter extends BaseRvAdapter<MessageBean> {

    public WechatMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.item_wechat_msg;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        MessageBean bean = data.get(position);
        holder.setText(bean.nickname, R.id.tv_name);
        holder.setText(bean.content, R.id.tvMsg);
        holder.setText(Utils.convertDate(bean.dateline, "yyyy/MM/dd HH:mm"), R.id.tvMsgTime);
        // The position and bean are those captured at bind time; while no listener is set, taps do
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, bean);
            }
        });
    }
}
