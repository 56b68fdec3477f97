package com.dorronor.waimaibiz.utils;

import android.app.Dialog;
import android.content.Context;

import com.common.utils.DialogUtil;

/**
 * The one loading dialog shown while a request runs: showProgressDialog opens it (closing an earlier
 * one), dismiss closes it.
 */
public class ProgressDialogUtil {
    private static Dialog dialog;

    public static void showProgressDialog(Context context) {
        dismiss();
        dialog = DialogUtil.getLoadingDialog(context);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
        }
        dialog = null;
    }
}
