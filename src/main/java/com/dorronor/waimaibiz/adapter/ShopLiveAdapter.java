/*
 * Lists live sessions with their title and time. When data is empty it shows a single placeholder
 * row instead, with its own view type and layout, and a tap on it runs the callback given to
 * setOnReloadListener.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;

import com.common.adapter.BaseRvAdapter;
import com.common.adapter.BaseViewHolder;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.MyLiveData;

/**
 * The shop's live sessions (ShopLiveActivity); with none, one row that reloads the list when
 * tapped.
 */
public class ShopLiveAdapter extends BaseRvAdapter<MyLiveData.ItemsBean> {
    private static final int TYPE_EMPTY = 1;
    private Runnable onReloadListener;

    public ShopLiveAdapter(Context context) {
        super(context);
    }

    public void setOnReloadListener(Runnable onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    @Override
    public int getItemCount() {
        // An empty list still yields one row, the placeholder: 0 sessions gives 1 row, 3 sessions
        // give 3 rows.
        return data.isEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? TYPE_EMPTY : 0;
    }

    @Override
    public int getLayoutResourceId(int viewType) {
        return viewType == TYPE_EMPTY ? R.layout.item_live_empty : R.layout.item_shop_live;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (data.isEmpty()) {
            // The callback is read at tap time, so one set after binding is still used; with none
            // set the tap does nothing.
            holder.itemView.setOnClickListener(v -> {
                if (onReloadListener != null) {
                    onReloadListener.run();
                }
            });
            return;
        }
        MyLiveData.ItemsBean item = data.get(position);
        holder.setText(item.title, R.id.tv_title);
        holder.setText(item.live_time, R.id.tv_time);
    }
}
