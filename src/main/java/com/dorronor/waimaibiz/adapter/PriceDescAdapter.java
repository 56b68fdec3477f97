/*
 * Binds each price line's title and formatted amount, and colours the amount from the line's
 * colour string when it has one.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.biz.httputils.mode.PriceItemModel;
import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;

import java.util.List;

/** One group of an order's price breakdown (PriceDescDialog): a row a price, in its colour if it has one. */
public class PriceDescAdapter extends BaseRvAdapter<PriceItemModel> {

    public PriceDescAdapter(Context context, List<PriceItemModel> items) {
        super(context);
        addData(items);
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.adapter_price;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        PriceItemModel item = data.get(position);
        holder.setText(item.title, R.id.tv_name);
        holder.setText(NumberFormatUtils.getInstance().format(item.amount), R.id.tv_price);
        TextView tvPrice = holder.<TextView>getView(R.id.tv_price);
        // The first bind of a view stores its layout colours as a tag, keyed by the view's own id.
        // Later binds of the recycled view restore those colours for rows without a colour string,
        // so a coloured row does not pass its colour on to the next row.
        if (tvPrice.getTag(R.id.tv_price) == null) {
            tvPrice.setTag(R.id.tv_price, tvPrice.getTextColors());
        }
        if (!TextUtils.isEmpty(item.getColorStr())) {
            // The string goes through Color.parseColor, which accepts forms such as "#FF0000" and
            // throws IllegalArgumentException on a string it cannot parse.
            tvPrice.setTextColor(Color.parseColor(item.getColorStr()));
        } else {
            tvPrice.setTextColor((ColorStateList) tvPrice.getTag(R.id.tv_price));
        }
    }
}
