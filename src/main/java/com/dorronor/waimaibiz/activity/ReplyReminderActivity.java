/*
 * Lets a merchant answer a customer's reminder for one order. The order id comes from the
 * launching Intent. Two radio buttons fill the reply field with preset texts and restyle
 * themselves, while the field stays editable. Tapping bt_keep checks the text and posts order_id
 * and reply, and a success callback closes the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyReminderActivity extends BaseActivity {


    ImageView titleBack;
    TextView titleName;
    RadioButton rbOne;
    RadioButton rbTwo;
    RadioGroup radioGroup;
    Button btKeep;
    EditText etReplyContent;
    private String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_reminder);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Read once here; if the launching Intent lacks "order_id" this is null, and since
        // JSONObject.put with a null value removes the key, the request body then carries only
        // reply.
        order_id = getIntent().getStringExtra("order_id");
        titleName.setText(R.string.回复催单);

        // The listener reacts only to changes, so neither button is highlighted until one is
        // chosen; choosing swaps the orange and white backgrounds and text colours of the pair and
        // overwrites whatever the user typed in etReplyContent.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkid) {
                switch (checkid) {
                    case R.id.rb_one:
                        rbOne.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbTwo.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.text_color));
                        etReplyContent.setText(R.string.你的外卖已送出请留意电话);
                        break;
                    case R.id.rb_two:
                        rbTwo.setBackgroundResource(R.drawable.bg_orange_simiangle);
                        rbTwo.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.white));
                        rbOne.setBackgroundResource(R.drawable.bg_white_simiangle);
                        rbOne.setTextColor(ContextCompat.getColor(ReplyReminderActivity.this, R.color.text_color));
                        etReplyContent.setText(R.string.不好意思马上送到);
                        break;
                }
            }
        });
    }

    public void request(String api, String order_id, String reply) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("order_id", order_id);
            obj.put("reply", reply);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = obj.toString();
        // The dialog is dismissed first in both callbacks.
        ProgressDialogUtil.showProgressDialog(ReplyReminderActivity.this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ReplyReminderActivity.this, getString(R.string.催单回复成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failure just closes the dialog and keeps the screen open, with the reply text
                // intact for another tap.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void onClick(View view){
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                // Trimming means a reply of only spaces counts as empty and is refused with a
                // toast.
                String replyContent = etReplyContent.getText().toString().trim();
                if (TextUtils.isEmpty(replyContent)) {
                    ToastUtil.show(ReplyReminderActivity.this,getString(R.string.回复内容不能为空));
                }else {
                    request("biz/waimai/order/cui_reply",order_id,replyContent);

                }
                break;
        }

    }
}
