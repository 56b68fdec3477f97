/*
 * Creates the adapter in the constructor, so setItems and the listener work before show. onCreate,
 * on the first show, docks the window full-width at the bottom and attaches the adapter to a
 * vertical RecyclerView. A tap dismisses the dialog, then forwards the position and item to the
 * listener if one is set.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.UniversalItemAdapter;

import java.util.List;

/**
 * A list of choices at the bottom of the screen, one a row (each item's toString, or its
 * UniversalItemAdapter.ItemData text); tapping one reports its position and the item and closes
 * the dialog.
 */
public class UniversalItemDialog<T> extends Dialog {
    private final UniversalItemAdapter<T> adapter;
    private BaseListener<T> listener;

    public UniversalItemDialog(Context context) {
        super(context, R.style.custom_dialog2);
        adapter = new UniversalItemAdapter<>(context);
        adapter.setOnItemClickListener((position, item) -> {
            // The dialog is already closing when the listener runs.
            dismiss();
            if (listener != null) listener.onItemClick(position, item);
        });
    }

    public void setItems(List<T> items) {
        // Replaces rather than appends: setItems([a, b]) followed by setItems([c]) shows only c.
        // The full notify redraws every row.
        adapter.clearData();
        adapter.addData(items);
        adapter.notifyDataSetChanged();
    }

    public void setOnItemSelectLisener(BaseListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_universal_item_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Only the width and gravity are set; the height is left to the theme and layout.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        RecyclerView items = findViewById(R.id.rv_items);
        items.setLayoutManager(new LinearLayoutManager(getContext()));
        items.setAdapter(adapter);
    }
}
