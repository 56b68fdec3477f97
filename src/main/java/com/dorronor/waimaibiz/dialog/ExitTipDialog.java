/*
 * A two-button confirm dialog: each button dismisses it and then calls the matching method of the
 * listener given to the constructor.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dorronor.waimaibiz.R;

/** Asks whether to log out; the answer goes to the listener after the dialog closes. */
public class ExitTipDialog extends Dialog {

    public interface setTipDialogCilck {
        void setPositiveListener();

        void setNegativeListener();
    }

    /**
     * The listener is called with no null check, so it must be given.
     */
    public ExitTipDialog(Context context, final setTipDialogCilck cilck) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_exit_tip);
        findViewById(R.id.positiveButton).setOnClickListener(v -> {
            dismiss();
            cilck.setPositiveListener();
        });
        findViewById(R.id.negativeButton).setOnClickListener(v -> {
            dismiss();
            cilck.setNegativeListener();
        });
    }
}
