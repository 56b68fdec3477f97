/*
 * Builds a message dialog whose title, tip, content and two buttons are inflated in the
 * constructor, so the setters work before show is called. Callers fill the text views and attach
 * click listeners to the positive and negative buttons. They may also pass a setViewtextAndColor
 * callback, which receives those two buttons to style them.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

public class TipDialog extends Dialog {
    private setViewtextAndColor mSetViewtextAndColor;
    private TextView tvTitle;
    private TextView tvTip;
    private TextView tvContent;
    private TextView positiveButton;
    private TextView negativeButton;

    public setViewtextAndColor getmSetViewtextAndColor() {
        return mSetViewtextAndColor;
    }

    /**
     * The callback is applied at once to the already inflated buttons. Passing null only clears
     * the field and leaves the buttons as they are.
     */
    public void setmSetViewtextAndColor(setViewtextAndColor mSetViewtextAndColor) {
        this.mSetViewtextAndColor = mSetViewtextAndColor;
        if (mSetViewtextAndColor != null) {
            mSetViewtextAndColor.setPostViewAndNegativeView(positiveButton, negativeButton);
        }
    }

    public TipDialog(Context context) {
        super(context, R.style.DialogTheme);
        setCustomDialog();
    }

    private void setCustomDialog() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.tip_dialog, null);
        tvTitle = mView.findViewById(R.id.title);
        tvTip = mView.findViewById(R.id.tv_tip);
        tvContent = mView.findViewById(R.id.tv_content);
        positiveButton = mView.findViewById(R.id.positiveButton);
        negativeButton = mView.findViewById(R.id.negativeButton);
        if (mSetViewtextAndColor != null) {
            mSetViewtextAndColor.setPostViewAndNegativeView(positiveButton, negativeButton);
        }
        super.setContentView(mView);
    }

    /**
     * Empty or null text hides the tip view. Non-empty text is set without touching visibility, so
     * a tip hidden by an earlier empty call stays hidden.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setText(text);
        }
    }

    /**
     * This overloads Dialog.setTitle(CharSequence) rather than overriding it, so only a String
     * argument reaches this method. Unlike setText, it makes the view visible again for non-empty
     * text.
     */
    public void setTitle(String text) {
        if (TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);

        }
    }

    /**
     * Empty or null text is ignored and leaves the previous content in place.
     */
    public void setContent(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        }
    }

    /**
     * This listener is the only click handling on the button. The dialog does not close itself, so
     * the listener must call dismiss when the dialog should go away.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public interface setViewtextAndColor {
        public void setPostViewAndNegativeView(TextView postView, TextView negativeView);
    }
}
