/*
 * Shows each Week as a row with its day text and a check icon that appears only while the entry is
 * selected. A tap toggles that Week's select flag directly in the list given to the constructor,
 * so the caller reads the choices from its own list. The same click also updates the row's
 * selected state and icon. ButterKnife attaches the holder views in the MyHolder constructor.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Week;

import java.util.ArrayList;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.MyHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<Week> week;
    private OnItemClickListener listener;

    public WeekAdapter(Context context, ArrayList<Week> week) {
        this.context = context;
        this.week = week;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public WeekAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_week_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(final WeekAdapter.MyHolder holder, final int position) {
        holder.tvDay.setText(week.get(position).getDay());
        // Both visibility and selected state are set on every bind, since a recycled row may still
        // show another entry's state.
        holder.ivSelect.setVisibility(week.get(position).isSelect() ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(week.get(position).isSelect());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two view updates read isSelect before the flag flips and invert it, so the
                // flag must change last; an unselected day gets VISIBLE and selected true, and
                // then its flag becomes true.
                holder.ivSelect.setVisibility(week.get(position).isSelect() ? View.GONE : View.VISIBLE);
                holder.itemView.setSelected(week.get(position).isSelect() ? false : true);
                week.get(position).setSelect(week.get(position).isSelect() ? false : true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return week == null ? 0 : week.size();
    }

    // Views are bound by WeekAdapter$MyHolder$$ViewBinder
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvDay;
        ImageView ivSelect;

        MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
