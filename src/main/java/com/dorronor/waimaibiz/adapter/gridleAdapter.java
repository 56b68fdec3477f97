/*
 * Backs a grid of string labels, one TextView per cell, with at most one cell highlighted.
 * postionFlag holds the highlighted position, and -1, which matches no position, means none.
 * getView marks that cell selected with white text and every other cell unselected with
 * text_black. Setting the flag only stores it, so the highlight changes when cells are next drawn.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

import java.util.ArrayList;

public class gridleAdapter extends BaseAdapter {
    private ArrayList<String> mdataList;
    private Context context;
    private int postionFlag = -1;

    public gridleAdapter(ArrayList<String> mdataList, Context context) {
        this.mdataList = mdataList;
        this.context = context;
    }

    public int getPostionFlag() {
        return postionFlag;
    }

    public void setPostionFlag(int postionFlag) {
        this.postionFlag = postionFlag;
    }

    @Override
    public int getCount() {
        return mdataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mdataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        viewholder viewholder = null;
        // Inflates only when no view is offered for reuse, and keeps the looked-up TextView in the
        // tag so recycled cells skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_gridview_adapter, null);
            viewholder = new viewholder(view);
            view.setTag(viewholder);
        } else {
            viewholder = (viewholder) view.getTag();
        }
        viewholder.textView.setText(mdataList.get(position));
        // Both branches set selection and color because a reused cell may still carry the other
        // state.
        if (postionFlag == position) {
            viewholder.textView.setSelected(true);
            viewholder.textView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            viewholder.textView.setSelected(false);
            viewholder.textView.setTextColor(context.getResources().getColor(R.color.text_black));
        }
        return view;
    }

    class viewholder {
        TextView textView;

        public viewholder(View view) {
            textView = view.findViewById(R.id.text);
        }
    }
}
