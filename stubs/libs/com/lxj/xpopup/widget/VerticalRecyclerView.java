// Replacement for XPopup's vertical list: a RecyclerView with an optional divider.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {
    /**
     * Unlike XPopup's VerticalRecyclerView, this sets no vertical LinearLayoutManager, so callers
     * must set one.
     */
    public VerticalRecyclerView(Context context) {
        super(context);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupDivider(Boolean shown) {
        if (Boolean.TRUE.equals(shown)) {
            addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
    }
}
