// Replacement for DialogUI: a sheet dialog with one row per item and a bottom button; a tap closes it and
// reports the row.
package com.dou361.dialogui;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;

import java.util.List;

public class DialogUIUtils {

    /** Builds the sheet; the caller shows it. */
    public static Dialog showSheet(Context context, List<TieBean> items, String bottomText, int gravity,
                                   boolean cancelable, boolean outsideTouchable, DialogUIItemListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final String text = items.get(i).getTitle();
            rows.addView(row(context, text, () -> listener.onItemClick(text, position), dialog));
        }
        rows.addView(row(context, bottomText, listener::onBottomBtnClick, dialog));
        dialog.setContentView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.getWindow().setGravity(gravity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return dialog;
    }

    private static TextView row(Context context, String text, Runnable onClick, Dialog dialog) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener(v -> {
            dialog.dismiss();
            onClick.run();
        });
        return row;
    }
}
