// Replacement for XPopup's builder: custom popups and lists of choices, shown attached to a view or at the bottom.
package com.lxj.xpopup;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private View atView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder atView(View view) {
            atView = view;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setAtView(atView);
            return popup;
        }

        /**
         * Gives a plain BasePopupView with the rows, where XPopup builds an AttachListPopupView.
         */
        public BasePopupView asAttachList(String[] data, int[] iconIds, OnSelectListener listener) {
            return asCustom(list(null, data, iconIds, listener));
        }

        /**
         * Gives a plain BasePopupView at bottom gravity, where XPopup builds a
         * BottomListPopupView.
         */
        public BasePopupView asBottomList(CharSequence title, String[] data, OnSelectListener listener) {
            BasePopupView popup = list(title, data, null, listener);
            popup.setPopupGravity(Gravity.BOTTOM);
            return popup;
        }

        /** One row per choice; a tap reports the choice and closes the popup. */
        private BasePopupView list(CharSequence title, String[] data, int[] iconIds, OnSelectListener listener) {
            BasePopupView popup = new BasePopupView(context);
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            if (title != null && title.length() > 0) {
                rows.addView(row(title));
            }
            for (int i = 0; i < data.length; i++) {
                TextView row = row(data[i]);
                if (iconIds != null && i < iconIds.length) {
                    row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                }
                final int position = i;
                row.setOnClickListener(v -> {
                    listener.onSelect(position, data[position]);
                    popup.dismiss();
                });
                rows.addView(row);
            }
            popup.addView(rows);
            return popup;
        }

        /**
         * Rows are plain TextViews with 12dp padding, where XPopup inflates its own item layouts.
         */
        private TextView row(CharSequence text) {
            TextView row = new TextView(context);
            row.setText(text);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            return row;
        }
    }
}
