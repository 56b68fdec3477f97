/*
 * Shows a single wheel of options of any type T and returns the chosen one. Callers set a title,
 * the options and an OnConfirmListener before the first show. onCreate widens the window to full
 * width, binds the views and calls initView, which puts the title and options on screen and starts
 * the selection at the first option. Confirm passes the current selection to the listener and
 * closes the dialog, while cancel just closes it.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.dorronor.waimaibiz.R;

import java.util.ArrayList;

public class UnitSelectDialog<T> extends Dialog {
    private static final String TAG = "UnitSelectDialog";
    TextView tvName;
    View divider1;
    View divider2;
    TextView tvCancel;
    TextView tvConfirm;
    WheelView wvOption;
    private String title;
    private ArrayList<T> options = new ArrayList<>();
    OnConfirmListener<T> onConfirmListener;
    private T selectItem;

    public void setOnConfirmListener(OnConfirmListener<T> onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    /**
     * The title is only stored here. initView copies it into tvName from onCreate, so a call after
     * the dialog is created does not change the shown title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public UnitSelectDialog(Context context) {
        this(context, 0);

    }

    /**
     * Copies the items into the dialog's own list, so later changes to the caller's list are not
     * seen. Passing null makes addAll throw NullPointerException after the list has already been
     * cleared.
     */
    public void setOptions(ArrayList<T> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    public UnitSelectDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit_select_layout);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {

        tvName.setText(title);
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(options);
        wvOption.setAdapter(adapter);
        wvOption.setCyclic(false);
        wvOption.setOnItemSelectedListener(index -> {
            // The unchecked cast to T holds because the adapter wraps options, which is a list of
            // T.
            selectItem = (T) adapter.getItem(index);
            Log.e(TAG, "initView: " + selectItem);
        });
        wvOption.setCurrentItem(0);
        // selectItem is set directly, so confirming without scrolling returns the first option.
        // options must hold at least one item, or get(0) throws IndexOutOfBoundsException.
        selectItem=options.get(0);


    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener gets the last item the wheel reported, or the first option if the
                // wheel was never moved. The dialog closes whether or not a listener is set.
                if(onConfirmListener!=null)onConfirmListener.onConfirm(selectItem);
                dismiss();
                break;
            default:
                break;
        }
    }


    public interface OnConfirmListener<T> {
        void onConfirm( T item);
    }

}
