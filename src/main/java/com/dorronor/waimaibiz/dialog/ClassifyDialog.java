/*
 * Shows a list of ClassifyModel items in a four-column grid, inside a bottom dialog half the
 * screen tall, with cancel and confirm buttons. The list is supplied by setClassifyDatas and
 * handed to a ClassifyDialogListAdapter in onCreate, which runs on the first show, so it must be
 * set before then. Confirm calls the listener with only the clicked view, and both buttons close
 * the dialog.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.mode.ClassifyModel;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ClassifyDialogListAdapter;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;

public class ClassifyDialog extends Dialog {
    /**
     * Null until setClassifyDatas is called; getmData returns this same list reference.
     */
    private ArrayList<ClassifyModel> mData;

    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private OnConfirmClickListener listener;

    public ClassifyDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_classify);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.windowAnimations = R.style.BottomDialogAnimation;
        // The height is half of Utils.getScreenH. For example, 1920 gives 960; for odd values,
        // integer division drops the half pixel.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getScreenH(getContext()) / 2);
        window.setAttributes(attributes);

        ButterKnife.bind(this);
        // Built in onCreate with whatever mData holds at that moment; a list set afterwards is not
        // passed to this adapter by this class.
        ClassifyDialogListAdapter adapter = new ClassifyDialogListAdapter(getContext(), mData);
        rvList.setAdapter(adapter);
        // Four columns per row, so 10 items fill three rows and the last row holds two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvList.setLayoutManager(gridLayoutManager);

    }

    public ArrayList<ClassifyModel> getmData() {
        return mData;
    }

    public void setClassifyDatas(ArrayList<ClassifyModel> data) {
        this.mData = data;
    }

    @OnClick({R.id.tv_cancle, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (listener != null) {
                    // The listener receives only the confirm view; nothing about the list is
                    // passed to it.
                    listener.onConfirmClick(view);
                }
                dismiss();
                break;
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(View view);
    }


}
