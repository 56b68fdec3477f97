package com.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Builds the loading dialog (a spinner in a borderless dialog) shown while a request runs.
 */
public class DialogUtil {

    public static Dialog getLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, com.dorronor.waimaibiz.R.style.DialogTheme);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
