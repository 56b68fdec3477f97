/*
 * A confirmation dialog with up to two buttons. Its chained setters only store a caption, a
 * message, button texts and click listeners in fields. onCreate reads those fields once: it
 * inflates dialog_confirm2, sizes the window and hides whatever was not supplied. Every setter
 * must therefore run before the dialog is first shown. A button appears only if its setter was
 * called, and it runs its listener, if any, before dismissing.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

public class ConfirmDialog extends Dialog {
    private Context context ;

    private LinearLayout titleLayout;//标题控件父布局
    private LinearLayout msgLayout;//内容父布局
    private TextView title;//标题
    private TextView message;//内容
    private TextView positive;//确定按钮
    private TextView negative;//取消按钮
    private View line ;//中间的分割线

    private CharSequence titleStr;
    private CharSequence msgStr;
    private CharSequence positiveStr;
    private CharSequence negativeStr;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;

    /**
     * Both flags start false and only the button setters set them true, so with no button setter
     * called neither button is shown.
     */
    private boolean bYes;//是否显示确认按钮
    private boolean bNo;//是否显示取消按钮

    public ConfirmDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm2);

        // The width is the value of Utils.getScreenW minus 60, in the pixel units setLayout takes;
        // for example, 1080 gives 1020. The height wraps the content.
        getWindow().setLayout(Utils.getScreenW(context)-60, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleLayout = (LinearLayout) findViewById(R.id.titleLayout) ;
        msgLayout = (LinearLayout) findViewById(R.id.msgLayout) ;
        title = (TextView) findViewById(R.id.title) ;
        // A null or empty caption hides the whole title block; otherwise the block is forced
        // visible.
        if(titleStr != null && !Utils.isEmpty(titleStr.toString())){
            titleLayout.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        }else {
            titleLayout.setVisibility(View.GONE);
        }
        message = (TextView) findViewById(R.id.message) ;
        // Only the hiding case is set here; a non-empty message leaves the block with the
        // visibility the layout gives it.
        if(msgStr == null || Utils.isEmpty(msgStr.toString())){
            msgLayout.setVisibility(View.GONE) ;
        }else{
            message.setText(msgStr);
        }
        line = findViewById(R.id.line) ;
        negative = (TextView) findViewById(R.id.negative);
        negative.setText(negativeStr == null ? "" : negativeStr);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(negativeListener != null){
                    negativeListener.onClick(view);
                }
                // The listener runs first and dismissal follows even when no listener was given.
                dismiss();
            }
        });

        positive = (TextView) findViewById(R.id.positive) ;
        positive.setText(positiveStr != null ? positiveStr : "");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(positiveListener != null){
                    positiveListener.onClick(view);
                }
                dismiss();
            }
        });

        // The divider is hidden when either button is missing, so it shows only when both button
        // setters were called.
        if(!bYes){
            positive.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if(!bNo){
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public ConfirmDialog setCaption(CharSequence str){
        this.titleStr = str;
        return this;
    }

    public ConfirmDialog setMessage(CharSequence str){
        this.msgStr = str;
        return this;
    }

    /**
     * Null text shows an empty label; a null listener still leaves a button that just dismisses.
     */
    public ConfirmDialog setPositiveButton(CharSequence text , View.OnClickListener listener){
        this.bYes = true;
        this.positiveStr = text;
        this.positiveListener = listener;
        return this;
    }
    public ConfirmDialog setNegativeButton(CharSequence text , View.OnClickListener listener){
        this.bNo = true;
        this.negativeStr = text;
        this.negativeListener = listener;
        return this;
    }
}
