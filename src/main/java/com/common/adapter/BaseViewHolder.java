/*
 * Caches each view found by id in a SparseArray, so repeated binding of the same row skips
 * findViewById after the first lookup.
 */
package com.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of BaseRvAdapter: finds the row's views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final android.util.SparseArray<View> views = new android.util.SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // An id that finds no view stores null, so the next call looks it up again.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked: asking for the wrong view type throws ClassCastException where the caller
        // uses the result.
        return (T) view;
    }

    /**
     * The text comes first and the view id second, the reverse of setOnClickListener.
     */
    public void setText(String text, int viewId) {
        this.<TextView>getView(viewId).setText(text);
    }

    public void setText(int textRes, int viewId) {
        this.<TextView>getView(viewId).setText(textRes);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
