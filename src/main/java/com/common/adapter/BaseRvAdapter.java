/*
 * Serves as a generic RecyclerView adapter base. It keeps its own item list, asks the subclass for
 * a layout id per view type and inflates that layout into a BaseViewHolder. It also stores three
 * optional listeners for subclasses to call while binding, and the item count follows the list
 * size.
 */
package com.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.listener.BaseListener;
import com.common.listener.ItemEventListener;
import com.common.listener.OnAdapterViewClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected final Context context;
    protected final LayoutInflater inflater;
    /**
     * The list is final, so it is cleared and refilled in place and never replaced.
     */
    protected final List<T> data;
    protected BaseListener<T> listener;
    protected ItemEventListener<T> eventListener;
    protected OnAdapterViewClickListener<T> onAdapterViewClickListener;

    public BaseRvAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Appends in order and skips a null or empty list. Neither this nor clearData calls a notify
     * method, so the caller must notify the adapter afterwards for RecyclerView to redraw.
     */
    public void addData(List<? extends T> dataList) {
        if (dataList != null && !dataList.isEmpty()) {
            data.addAll(dataList);
        }
    }

    public void clearData() {
        data.clear();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId = getLayoutResourceId(viewType);
        // Passing the parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView, while RecyclerView attaches the view itself.
        View itemView = inflater.inflate(resId, parent, false);
        return new BaseViewHolder(itemView);
    }

    public abstract int getLayoutResourceId(int viewType);

    public void setOnItemClickListener(BaseListener<T> listener) {
        this.listener = listener;
    }

    public void setOnItemEventListener(ItemEventListener<T> eventListener) {
        this.eventListener = eventListener;
    }

    public void setOnAdapterViewClickListener(OnAdapterViewClickListener<T> onAdapterViewClickListener) {
        this.onAdapterViewClickListener = onAdapterViewClickListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

}
