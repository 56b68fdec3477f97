package com.dorronor.waimaibiz.dialog;

import android.content.Context;

import com.dorronor.waimaibiz.R;

/**
 * A message with a confirm and a cancel button (TipDialog); either closes it and tells the caller
 * which was pressed.
 */
public class LiveTipDialog extends TipDialog {

    public LiveTipDialog(Context context, setTipDialogCilck listener) {
        super(context);
        setTitle(context.getString(R.string.温馨提示));
        setText(null);
        setOnPositiveListener(v -> {
            dismiss();
            listener.setPositiveListener();
        });
        setOnNegativeListener(v -> {
            dismiss();
            listener.setNegativeListener();
        });
    }

    public void setMessage(String message) {
        setContent(message);
    }

    public interface setTipDialogCilck {
        void setPositiveListener();

        void setNegativeListener();
    }
}
