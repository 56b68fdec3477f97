/*
 * Shows a list of any item type as one-line text rows in a RecyclerView, using one row layout
 * whose root must be a TextView. A row's text comes from getItemStr when the item implements
 * ItemData, otherwise from toString. Taps go to the inherited listener, and every row but the last
 * gets a small bottom gap.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.waimaibiz.R;

public class UniversalItemAdapter<T> extends BaseRvAdapter<T> {

    private int margin;

    public UniversalItemAdapter(Context context) {
        super(context);
        // One dp in pixels; at a screen density of 3.0 this is 3.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        T item = data.get(position);

        String str = "";

        if (item instanceof ItemData) {
            str = ((ItemData) item).getItemStr();
        } else {
            str = item.toString();
        }

        ((TextView) holder.itemView).setText(str);

        holder.itemView.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onItemClick(position, data.get(position));
            }
        });

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Set on every bind because a recycled view keeps its old params; with 4 items, positions
        // 0 to 2 get the gap and position 3 gets 0.
        layoutParams.bottomMargin = position < getItemCount() - 1 ? margin : 0;
        holder.itemView.setLayoutParams(layoutParams);

    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return R.layout.list_universal_item_layout;
    }

    public interface ItemData {
        String getItemStr();
    }

}
