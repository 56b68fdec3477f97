/*
 * A dialog for entering a tip. The constructor sets the layout, binds the views at once and shows
 * the formatted delivery amount with its first character at 13sp. Button taps go through
 * onViewClicked to a single OnBtnClickListener, which must be set for either button to act.
 * Confirming requires non-empty input and passes on the raw text.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.ToastUtil;

@Deprecated
public class SetTipDialog extends Dialog {

    private TextView positiveButton;
    private TextView negativeButton;
    private TextView tvContent;
    private TextView tvTitle;
    private TextView tvTip;


    private OnBtnClickListener listener;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_delivery_amount)
    TextView tvDeliveryAmount;
    @BindView(R.id.et_add_tip)
    EditText etAddTip;
    @BindView(R.id.tv_negative)
    TextView tvNegative;
    @BindView(R.id.tv_positive)
    TextView tvPositive;

    public SetTipDialog(Context context, String content) {
        super(context, R.style.DialogTheme);
        setContentView(R.layout.dialog_set_tip_layout);
        ButterKnife.bind(this);
        String s = NumberFormatUtils.getInstance().format(content);
        // An empty formatted string leaves the amount view with its layout text.
        if (s.length() > 0) {
            SpannableString fm = new SpannableString(s);
            final int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                    context.getResources().getDisplayMetrics());
            // The span covers only index 0 to 1, so just the first character is drawn at 13sp and
            // the rest keep the view's size.
            fm.setSpan(new AbsoluteSizeSpan(size), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDeliveryAmount.setText(fm);
        }
    }


    public interface OnBtnClickListener {
        void confirm(String s);

        void cancle();
    }

    @OnClick({R.id.tv_negative, R.id.tv_positive})
    public void onViewClicked(View view) {
        // With no listener set, taps on both buttons are ignored and the dialog stays open.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_negative:
                listener.cancle();
                dismiss();
                break;
            case R.id.tv_positive:
                // Empty input shows a toast and returns before dismissing, so the dialog stays
                // open. For example, input 5 calls confirm with "5" and then closes.
                if (TextUtils.isEmpty(etAddTip.getText().toString())) {
                    ToastUtil.show(getContext(), getContext().getString(R.string.小费不能为空));
                    return;
                }
                listener.confirm(etAddTip.getText().toString());
                dismiss();
                break;
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

}
