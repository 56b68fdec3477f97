/*
 * Builds its layout in the constructor, so setHint and setTitleText can change the views at once,
 * before the dialog is shown. OK dismisses the dialog first, then passes the button view and the
 * trimmed text (a String, typed as Object) to the listener if one is set. Cancel only dismisses.
 * The entered text is kept between shows.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.dorronor.waimaibiz.R;

/**
 * A title, one line of text to enter (with a hint) and two buttons; OK closes the dialog and hands
 * the trimmed text to the positive listener.
 */
public class EditDialog extends Dialog {

    public interface OnPositiveListener {
        void onPositive(View view, Object result);
    }

    private final TextView tvTitle;
    private final EditText etContent;
    private int hint;
    private String titleText;
    private OnPositiveListener positiveListener;

    public EditDialog(Context context) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_edit);
        tvTitle = findViewById(R.id.title);
        etContent = findViewById(R.id.et_content);
        findViewById(R.id.positiveButton).setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) {
                // For example, "  12 " arrives as "12"; an empty entry arrives as "" because
                // nothing checks it.
                positiveListener.onPositive(v, etContent.getText().toString().trim());
            }
        });
        findViewById(R.id.negativeButton).setOnClickListener(v -> dismiss());
    }

    public int getHint() {
        return hint;
    }

    /**
     * The hint is a string resource id, and getHint returns that id rather than the text.
     */
    public void setHint(@StringRes int hint) {
        this.hint = hint;
        etContent.setHint(hint);
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        tvTitle.setText(titleText);
    }

    public void setPositiveListener(OnPositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }
}
