/*
 * Shows order statuses in a dialog list and tracks the one the user taps. onBindViewHolder styles
 * a row orange with a check mark when its position equals selectedIndex. Tapping a row sets
 * selectedIndex and rebinds every row. A preselected status passed in as defStatus is marked once
 * on its first bind and then forgotten.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.OrderStatus;

import java.util.ArrayList;

/**
 * 订单状态选择弹窗作用适配器。
 */
public class ThirdOrderStatusDialogListAdapter extends RecyclerView.Adapter<ThirdOrderStatusDialogListAdapter.NormalViewHolder> {
    private final LayoutInflater layoutInflater;
    private ArrayList<OrderStatus> mData;
    private Context context;
    /**
     * -1 means the user has not tapped a row yet. The defStatus highlight does not change it, so
     * getSelectedIndex stays -1 until the user picks a row.
     */
    private int selectedIndex = -1;
    /**
     * Must not be null, because equals is called on it during binding.
     */
    private String defStatus = "";

    public ThirdOrderStatusDialogListAdapter(Context context, ArrayList<OrderStatus> items,String defStatus) {
        this.layoutInflater = LayoutInflater.from(context);
        this.mData = items;
        this.context = context;
        this.defStatus=defStatus;
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    @NonNull
    @Override
    public NormalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.layoutInflater.inflate(R.layout.list_item_dialog_third_order_status, parent, false);
        return new NormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalViewHolder holder, int position) {
        OrderStatus orderStatus = mData.get(position);
        holder.tv_title.setText(orderStatus.getTitle());
        // Each bind sets both the colour and the mark in either state, so a recycled holder loses
        // the style of the row it held before.
        holder.tv_title.setTextColor(context.getResources().getColor(selectedIndex==position?R.color.bg_orange:R.color.textColor));
        holder.iv_selected.setVisibility(selectedIndex==position?View.VISIBLE:View.GONE);
        // The lambda captures this bind's position. notifyDataSetChanged then redraws all rows, so
        // the previously selected row loses its mark.
        holder.layout_container.setOnClickListener(view -> {
            selectedIndex = position;
            notifyDataSetChanged();
        });
        // Runs after the selection styling, so it overrides it. For example, with defStatus "2"
        // and row 3 holding status "2", row 3 turns orange on its first bind and defStatus is then
        // cleared. No later bind repeats the highlight, so the mark disappears once the rows are
        // rebound, for instance after a tap.
        if (defStatus.equals(orderStatus.getStatus())){
            holder.tv_title.setTextColor(context.getResources().getColor(R.color.bg_orange));
            holder.iv_selected.setVisibility(View.VISIBLE);
            defStatus="";
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty one.
        return mData == null ? 0 : mData.size();
    }

    static class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        ConstraintLayout layout_container;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_selected)
        ImageView iv_selected;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
