/*
 * Builds an input dialog from manage_dialog entirely in its constructor. It inflates the layout,
 * shows the given text as the title, and finds two edit fields, a hidden second row and two
 * buttons, then installs the view. The views exist as soon as the object is built, so callers can
 * fill fields, set hints and attach listeners before showing it. The three setContentView
 * overrides have empty bodies, so later content-view calls leave this layout in place.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorronor.waimaibiz.R;

public class ManageDialog extends Dialog {

    private TextView title, positiveButton, negativeButton, tvshow;
    private EditText editText1, editText2;
    private LinearLayout llshow;
    private OnSuccessDialogListener successDialogListener;
    private String str;

    public ManageDialog(Context context, String str) {
        super(context, R.style.DialogTheme);
        this.str = str;
        setCustomDialog();
    }

    private void setCustomDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.manage_dialog, null);
        title = view.findViewById(R.id.title);
        title.setText(str);
        editText1 = view.findViewById(R.id.classname);
        editText2 = view.findViewById(R.id.number);
        tvshow = view.findViewById(R.id.tv_father);
        llshow = view.findViewById(R.id.ll_second);
        positiveButton = view.findViewById(R.id.positiveButton);
        negativeButton = view.findViewById(R.id.negativeButton);
        // This goes straight to the superclass because this class's own setContentView overrides
        // do nothing.
        super.setContentView(view);

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
    }

    @Override
    public void setContentView(@NonNull View view) {

    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {

    }

    /**
     * The field comes back typed as View, so callers must cast it to EditText to read its text.
     */
    public View getEditText1() {
        return editText1;
    }

    public View getEditText2() {
        return editText2;
    }

    /**
     * Fills both edit fields at once, first the name field and then the number field.
     */
    public void setTextContent(String s1, String s2) {
        editText1.setText(s1);
        editText2.setText(s2);
    }

    public void setHintContent(String s1) {
        editText1.setHint(s1);
    }

    /**
     * Reveals the second row and sets its label.
     */
    public void showTitle(String str) {
        llshow.setVisibility(View.VISIBLE);
        tvshow.setText(str);
    }

    /**
     * This replaces the button's click listener without adding any dismissal, so the listener must
     * dismiss the dialog itself if needed.
     */
    public void setOnPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        negativeButton.setOnClickListener(listener);
    }

    public interface OnSuccessDialogListener {
        void successTips(boolean success);
    }

}
