// Replacement for LRecyclerView: a RecyclerView whose refresh and load-more run its listeners; the pull
// gestures are the refresh()/loadMore() hooks here.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** Hook: a pull down at the top. */
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /** Hook: a pull up at the end. */
    public void loadMore() {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /** Ends a refresh; the stand-in shows no refresh header, so there is nothing to hide. */
    public void refreshComplete(int pageSize) {
    }
}
