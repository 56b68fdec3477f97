/*
 * Renders each message row from the Item at that position in BaseAdp's data. It reuses the
 * recycled view and resets every field on each call, including the unread mark.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

/** Rows of the shop's messages: title, text, time, and a mark while unread (is_read "0"). */
public class MessageAdapter extends BaseAdp {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_message, parent, false);
        }
        // Rows must be Item objects; any other type in setDatas fails this cast.
        Item item = (Item) getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(item.content);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        // is_read is compared as a string. Only exactly "0" shows the mark; any other value, null
        // included, hides it.
        convertView.findViewById(R.id.tv_unread).setVisibility("0".equals(item.is_read) ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
