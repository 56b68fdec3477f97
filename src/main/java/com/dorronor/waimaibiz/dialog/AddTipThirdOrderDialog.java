/*
 * Shows a tip-entry dialog whose amount comes either from one of five preset tip tags or from text
 * typed into etPrice, with the most recent choice held in selectedPrice. Tapping a tag highlights
 * only that tag, clears the text field and takes the tag's text. Typing non-empty text removes
 * every tag highlight and takes the trimmed text. Confirm passes selectedPrice to the positive
 * listener, or shows a toast when it is empty. Cancel notifies the negative listener and closes
 * the dialog.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimaibiz.R;

public class AddTipThirdOrderDialog extends Dialog {
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.qingquwm.waimaibiz.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_tip_2)
    TextView tv_tip_2;
    @BindView(R.id.tv_tip_3)
    TextView tv_tip_3;
    @BindView(R.id.tv_tip_5)
    TextView tv_tip_5;
    @BindView(R.id.tv_tip_8)
    TextView tv_tip_8;
    @BindView(R.id.tv_tip_10)
    TextView tv_tip_10;

    private String priceStr;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    /**
     * Empty means no tip is chosen, and confirm refuses to proceed in that state. Otherwise it
     * holds a tag's text or the trimmed typed text, whichever was chosen last.
     */
    String selectedPrice = "";
    private int titleRes = R.string.追加小费2;

    public void setNegativeListener(OnButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public AddTipThirdOrderDialog(Context context) {
        this(context, 0);
    }

    public AddTipThirdOrderDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);
    }

    public void setTitleText(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tip_third_order_layout);
        // Applied after setContentView, so the dialog spans the screen width and is only as tall
        // as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must run before the watcher is added, because etPrice stays null until the views are
        // bound.
        ButterKnife.bind(this);

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the price and returns here. That includes the setText("") done
                // by initTagStatus, which assigns the tag's price afterwards, so clearing the field
                // never deselects a tag or loses the price just taken from it.
                if (TextUtils.isEmpty(s)) {
                    selectedPrice = "";
                    return;
                }
                // Typing overrides a tag: every tag is deselected. Passing false means the null
                // view is never dereferenced.
                initTagStatus(null, false);
                // Reads the trimmed field rather than s. For example, typing two spaces passes the
                // empty check above, then trims to "", so confirm still shows the toast.
                selectedPrice = etPrice.getText().toString().trim();
            }
        });
    }

    @OnClick({R.id.tv_confirm, com.qingquwm.waimaibiz.R.id.tv_cancel, R.id.tv_tip_2, R.id.tv_tip_3, R.id.tv_tip_5, R.id.tv_tip_8, R.id.tv_tip_10})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Covers both cases, nothing picked and whitespace-only input; the dialog stays
                // open so the user can choose.
                if (TextUtils.isEmpty(selectedPrice)) {
                    Toast.makeText(getContext(), R.string.请输入小费, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (this.positiveListener != null) {
                    // The price reaches the listener as the String itself. The dialog closes only
                    // after the listener returns.
                    this.positiveListener.onClick(view, selectedPrice);
                    dismiss();
                }
                break;
            case com.qingquwm.waimaibiz.R.id.tv_cancel:
                if (this.negativeListener != null) {
                    // Cancel carries no value, so the listener receives null as its object. The
                    // dialog closes whether or not a listener is set.
                    this.negativeListener.onClick(view, null);
                }
                dismiss();
                break;
            case R.id.tv_tip_2:
            case R.id.tv_tip_3:
            case R.id.tv_tip_5:
            case R.id.tv_tip_8:
            case R.id.tv_tip_10:
                // Every tag id leads here, and the clicked view is the tag to highlight.
                initTagStatus(view, true);
                break;
        }
    }

    /**
     * With isText false, it only clears the tag highlights; this is how typing drops a tag. With
     * isText true, view must be one of the tag TextViews, because it is selected and cast.
     */
    private void initTagStatus(View view, boolean isText) {
        tv_tip_2.setSelected(false);
        tv_tip_3.setSelected(false);
        tv_tip_5.setSelected(false);
        tv_tip_8.setSelected(false);
        tv_tip_10.setSelected(false);
        if (isText) {
            view.setSelected(true);
            etPrice.setText("");
            // The tag's displayed text is used as the price as it stands, without parsing or
            // trimming.
            selectedPrice = ((TextView) view).getText().toString();
        }
    }

    /**
     * Shared by both listeners: object is the selected price String for confirm and null for
     * cancel.
     */
    public interface OnButtonClickListener {
        void onClick(View view, Object object);
    }


}
