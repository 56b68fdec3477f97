/*
 * A confirmation dialog built from dialog_confirm whose setters chain and only record text,
 * listeners and which buttons are wanted. onCreate consumes that state once, filling or hiding the
 * title, message and buttons. Calls made after the first show no longer reach the views. Each
 * visible button invokes its own listener when present and then closes the dialog.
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

public class ConfirmDialog2 extends Dialog {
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
     * False until the matching setter runs; an unset button is removed from the layout in
     * onCreate.
     */
    private boolean bYes;//是否显示确认按钮
    private boolean bNo;//是否显示取消按钮

    public ConfirmDialog2(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        // The pixel width is the Utils.getScreenW result minus 60 (for example, 720 becomes 660),
        // while the height follows the content.
        getWindow().setLayout(Utils.getScreenW(context)-60, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleLayout = (LinearLayout) findViewById(R.id.titleLayout) ;
        msgLayout = (LinearLayout) findViewById(R.id.msgLayout) ;
        title = (TextView) findViewById(R.id.title) ;
        // The title block is shown only for a non-null caption that Utils.isEmpty rejects as
        // empty.
        if(titleStr != null && !Utils.isEmpty(titleStr.toString())){
            titleLayout.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        }else {
            titleLayout.setVisibility(View.GONE);
        }
        message = (TextView) findViewById(R.id.message) ;
        // An empty or null message removes its block; a real message only sets the text and keeps
        // the layout's visibility.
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
                // The dialog closes after the optional listener returns, so the listener cannot
                // keep it open.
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

        // Losing either button also removes the separator, which only makes sense between two
        // buttons.
        if(!bYes){
            positive.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        if(!bNo){
            negative.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    public ConfirmDialog2 setCaption(CharSequence str){
        this.titleStr = str;
        return this;
    }

    public ConfirmDialog2 setMessage(CharSequence str){
        this.msgStr = str;
        return this;
    }

    /**
     * A null label becomes an empty string in onCreate.
     */
    public ConfirmDialog2 setPositiveButton(CharSequence text , View.OnClickListener listener){
        this.bYes = true;
        this.positiveStr = text;
        this.positiveListener = listener;
        return this;
    }
    public ConfirmDialog2 setNegativeButton(CharSequence text , View.OnClickListener listener){
        this.bNo = true;
        this.negativeStr = text;
        this.negativeListener = listener;
        return this;
    }
}
