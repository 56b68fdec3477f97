/*
 * Shows a bottom sheet of call options: call the rider, call the customer, and call a second
 * customer number, each shown only when its number is non-empty, plus cancel. The numbers come
 * from setPhonenum and setCustomerPhoenNumZt and are read once in onCreate, which runs on the
 * first show, so they must be set before then. Tapping a call button dismisses the sheet and opens
 * the dialer with that number.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimaibiz.R;

public class CallPhoneDialog extends Dialog {

    private String riderPhoneNum;
    private String customerPhoenNum;
    private String customerPhoenNumZt;

    @BindView(R.id.bt_rider)
    Button btRider;
    @BindView(R.id.v_divider)
    View vDivider;
    @BindView(R.id.bt_call_customer)
    Button btCallCustomer;
    @BindView(R.id.bt_cancle)
    Button btCancle;
    @BindView(R.id.v_divider_2)
    View vDivider2;
    @BindView(R.id.bt_call_customer_zt)
    Button btCallCustomerZt;

    public CallPhoneDialog(Context context) {
        // Defaults to the DialogTheme style.
        this(context, R.style.DialogTheme);
    }

    public void setPhonenum(String riderPhoneNum, String customerPhoenNum) {
        this.riderPhoneNum = riderPhoneNum;
        this.customerPhoenNum = customerPhoenNum;
    }

    public void setCustomerPhoenNumZt(String customerPhoenNumZt) {
        this.customerPhoenNumZt = customerPhoenNumZt;
    }

    public CallPhoneDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_call_phone);
        ButterKnife.bind(this);

        // Anchors the window to the bottom at full width and content height, with the bottom slide
        // animation; setAttributes is what applies these changes to the window.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(attributes);

        // A button hidden here cannot be tapped, so callPhone is only reached for a non-empty
        // number.
        if (TextUtils.isEmpty(riderPhoneNum)) {
            btRider.setVisibility(View.GONE);
        } else {
            btRider.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(customerPhoenNum)) {
            btCallCustomer.setVisibility(View.GONE);
        } else {
            // The customer number fills the label's first line; the second line is fixed text.
            btCallCustomer.setText(String.format("联系用户: %s \n拨打电话",customerPhoenNum));
            btCallCustomer.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(customerPhoenNumZt)) {
            btCallCustomerZt.setVisibility(View.GONE);
        } else {
            btCallCustomerZt.setVisibility(View.VISIBLE);
        }

        // vDivider depends only on the rider number. vDivider2 shows only when both customer
        // numbers are set; for example, a customer number with an empty second number hides it.
        vDivider.setVisibility(TextUtils.isEmpty(riderPhoneNum) ? View.GONE : View.VISIBLE);
        vDivider2.setVisibility(TextUtils.isEmpty(customerPhoenNum) || TextUtils.isEmpty(customerPhoenNumZt) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.bt_rider, R.id.bt_cancle, R.id.bt_call_customer, R.id.bt_call_customer_zt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_rider:
                // Dismissed before dialing, so the sheet is already closed when the dialer opens
                // and when the user returns.
                dismiss();
                callPhone(riderPhoneNum);
                break;
            case R.id.bt_call_customer_zt:
                dismiss();
                callPhone(customerPhoenNumZt);
                break;
            case R.id.bt_call_customer:
                dismiss();
                callPhone(customerPhoenNum);
                break;
            case R.id.bt_cancle:
                dismiss();
                break;
        }
    }

    private void callPhone(String phoneNum) {
        // ACTION_DIAL opens the dialer pre-filled without placing the call, so no call permission
        // is needed. For example, "123" becomes the Uri "tel:123".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel" + ":" + phoneNum));
        // NEW_TASK lets startActivity succeed when the dialog's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
