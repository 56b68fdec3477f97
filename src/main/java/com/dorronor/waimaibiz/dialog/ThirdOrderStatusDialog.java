/*
 * Shows a bottom-anchored dialog, half the screen tall, that lists OrderStatus entries in a
 * vertical RecyclerView and reports the one the adapter marks as selected. Callers set the list
 * with setOrderStatusDatas and the confirm callback with setOnConfirmClickListener before showing
 * it. onCreate then binds the views and hands the current list and the initial status string to
 * the adapter. On confirm, onViewClicked reads the adapter's selected index back into that same
 * list.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ThirdOrderStatusDialogListAdapter;
import com.dorronor.waimaibiz.model.OrderStatus;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;

public class ThirdOrderStatusDialog extends Dialog {
    private ArrayList<OrderStatus> mData;
    private ThirdOrderStatusDialogListAdapter adapter;
    TextView tvCancle;
    TextView tvConfirm;
    RecyclerView rvList;
    private OnConfirmClickListener listener;
    private String defStatus="";

    public ThirdOrderStatusDialog(Context context, String status) {
        super(context, R.style.DialogTheme);
        defStatus=status;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_third_order_status);
        WindowManager.LayoutParams parameters = getWindow().getAttributes();
        parameters.gravity = Gravity.BOTTOM;
        parameters.windowAnimations = R.style.BottomDialogAnimation;
        // The width fills the screen and the height is half of Utils.getScreenH. For example, a
        // 1920 px screen gives a 960 px tall window.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, Utils.getScreenH(getContext()) / 2);
        getWindow().setAttributes(parameters);
        ButterKnife.bind(this);
        // mData is read here, so setOrderStatusDatas must have run before the first show. The
        // adapter receives whatever reference mData holds at this moment.
        adapter = new ThirdOrderStatusDialogListAdapter(getContext(), mData,defStatus);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    }

    public ArrayList<OrderStatus> getmData() {
        return mData;
    }

    public void setOrderStatusDatas(ArrayList<OrderStatus> data) {
        this.mData = data;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    // An index of -1 means nothing is selected, and then the listener is skipped.
                    // In every case the dialog closes after confirm.
                    if (adapter.getSelectedIndex() > -1) {
                        listener.onConfirmClick(view, mData.get(adapter.getSelectedIndex()));
                    }
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        public void onConfirmClick(View view, OrderStatus status);
    }
}
