/*
 * Shows short toasts, either from a string or from a string resource that is first resolved
 * through the context.
 */
package com.dorronor.waimaibiz.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts for messages and tips.
 */
public class ToastUtil {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves the resource to text first, so both overloads end in the same toast call.
     */
    public static void show(Context context, @StringRes int message) {
        show(context, context.getString(message));
    }
}
