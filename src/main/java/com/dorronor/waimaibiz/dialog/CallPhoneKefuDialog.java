/*
 * Shows a dialog docked at the bottom of the screen, with a button that carries the support number
 * and opens the dialer with it. onCreate runs on the first show and writes the number into the
 * label, so setPhonenum has to come before show. The click reads the field again when it runs, so
 * a later setPhonenum changes the number dialed but not the label. A null number is printed as
 * "null" by String.format.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * Bottom dialog of the chat pages that shows the support number; its call button dismisses and
 * opens the dialer with the number, cancel dismisses. Set the number before show.
 */
public class CallPhoneKefuDialog extends Dialog {

    private String phonenum;

    public CallPhoneKefuDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_call_phone_kefu);
        // Full screen width, content height and bottom gravity make the window sit as a sheet
        // along the bottom edge.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        TextView callKefu = findViewById(R.id.bt_call_kefu);
        callKefu.setText(String.format("联系客服: %s \n拨打电话", phonenum));
        callKefu.setOnClickListener(v -> {
            dismiss();
            // ACTION_DIAL only fills the number into the dialer, so the user still places the call
            // and no call permission is used.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenum));
            // NEW_TASK lets the start succeed even when the dialog's context is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        });
        findViewById(R.id.bt_cancle).setOnClickListener(v -> dismiss());
    }
}
