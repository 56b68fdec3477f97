// Replacement for the old PickerView's dialog frame: a title and a confirm button above the picker's content.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView extends Dialog {
    private final TextView title;

    protected BasePickerView(Context context, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> confirm());
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    /** Reports the picked value to the listener and closes, as the confirm button does. */
    protected void confirm() {
        dismiss();
        onConfirm();
    }

    protected abstract void onConfirm();
}
