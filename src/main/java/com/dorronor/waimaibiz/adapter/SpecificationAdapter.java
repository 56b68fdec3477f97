/*
 * Lists the specifications of a product, one row each, showing the name, formatted price, stock,
 * sales count and photo, plus two actions. getView reuses the row's ViewHolder through the view
 * tag, fills it from the Item at the given position and reattaches both click listeners. Deleting
 * is handed back to the host through OnChangeListener together with the row position. Editing
 * starts AddSpecificationActivity directly and passes it the Item.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AddSpecificationActivity;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.Utils;

public class SpecificationAdapter extends BaseAdp {
    /**
     * Receives "delete" with the row position. It is called without a null check, so it must be
     * set before any delete button is tapped.
     */
    OnChangeListener changeListener;

    public SpecificationAdapter(Context context) {
        super(context);


    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * position is final because the delete listener captures it. The listener is reassigned on
     * every bind, so a recycled row reports its current position and not the one it had before.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_specification, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Item data = (Item) getDatas().get(position);
        viewHolder.tvProductName.setText(data.spec_name);
        // price is passed through the shared NumberFormatUtils instance before it is displayed.
        viewHolder.tvActualPrice.setText(NumberFormatUtils.getInstance().format(data.price));//实际售价
        viewHolder.tvStock.setText(data.sale_sku);
        viewHolder.tvSalesNum.setText(data.sale_count);
        Utils.setImg(context, viewHolder.ivGroupPhoto, data.spec_photo + "");

        viewHolder.tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeListener.change("delete", position);
            }
        });

        // The edit action passes the whole Item as a Serializable under the key "item", together
        // with the type "repair".
        viewHolder.tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddSpecificationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", data);
                intent.putExtras(bundle);
                intent.putExtra("type", "repair");
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    /**
     * Callback to the host: type names the action and position is the row's index in getDatas.
     */
    public interface OnChangeListener {
        void change(String type, int position);
    }


    /**
     * Row widgets, filled by ButterKnife.bind when the holder is built.
     */
    static
    class ViewHolder {
        @BindView(R.id.iv_group_photo)
        ImageView ivGroupPhoto;
        @BindView(R.id.tv_selected_classify)
        TextView tvProductName;
        @BindView(R.id.tv_actual_price)
        TextView tvActualPrice;
        @BindView(com.qingquwm.waimaibiz.R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_sales_num)
        TextView tvSalesNum;
        @BindView(R.id.ll_group_desc)
        LinearLayout llGroupDesc;

        @BindView(R.id.tv_one)
        TextView tvOne;
        @BindView(R.id.tv_two)
        TextView tvTwo;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
