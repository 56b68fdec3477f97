/*
 * Resets a password. The user enters a phone number, requests an SMS code, then submits phone,
 * code and new password. sendVerifyCode checks the phone, starts the timer tied to the obtain-code
 * button and calls sendSMS. When the server replies with sms_code "1", a message to mHandel opens
 * the image-code popup; the code entered there is stored in ImageCodes and sent again to the SMS
 * endpoint. Confirm validates the three fields and posts them through requestData. onDestroy
 * cancels the timer.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ImageCodeUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.TimeCount;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {
    TextView titleName;
    EditText etUserPhone;
    EditText etVerifyCode;
    Button btObtainCode;
    EditText etLoginUserPwd;
    private TimeCount time;
    private String ImageCodes;
    /**
     * The handler is created on the thread that constructs the activity, which is the main thread,
     * so a what of 1 opens the popup from there. Other message types are ignored.
     */
    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showImagePupwindows();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has created the timer.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initView() {
        titleName.setText(R.string.忘记密码);
        // Created after binding because the timer needs btObtainCode. It is built with 60000 and
        // 1000.
        time = new TimeCount(60000, 1000, btObtainCode, this);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.bt_confirm:
                String phone = etUserPhone.getText().toString().trim();
                String verifyCode = etVerifyCode.getText().toString().trim();
                String newPwd = etLoginUserPwd.getText().toString().trim();
                // All three values are trimmed. If any is empty, only a toast is shown and no
                // request is made.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(newPwd)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestData("biz/account/forgot", phone, verifyCode, newPwd);
                }
                break;
        }
    }

    private void sendVerifyCode() {
        String phone = etUserPhone.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtil.show(this, getString(R.string.手机号为空));
            return;
        }
        // An empty phone number and a number that Utils.isMobileNumber rejects each stop here with
        // their own toast, before the timer starts.
        if (!Utils.isMobileNumber(phone)) {
            ToastUtil.show(this, getString(R.string.手机号长度为11位));
            return;
        }
        // The timer starts before the request is sent, so it keeps running even if the SMS request
        // fails.
        time.start();
        sendSMS("magic/sendsms", phone);
    }

    /**
     * On success it closes the screen. A refusal shows the server's message; on failure only the
     * progress dialog closes. Either way the typed values stay.
     */
    public void requestData(String apiName, String phone, String verifyCode, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            jsonObject.put("sms_code", verifyCode);
            jsonObject.put("new_passwd", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String message = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(apiName, message, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // error "0" means success. Any other value shows the server's message and leaves
                // the screen open.
                if (!response.error.equals("0")) {
                    ToastUtil.show(ForgetPasswordActivity.this, response.message);
                    return;
                }
                ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.找回密码成功));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void sendSMS(String apiName, String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", phone);
            // img_code is added only after an image code has been entered. ImageCodes is never
            // cleared, so every later SMS request also sends it.
            if (!TextUtils.isEmpty(ImageCodes)) {
                jsonObject.put("img_code", ImageCodes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String message = jsonObject.toString();
        HttpRequestUtil.httpRequest(apiName, message, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    // sms_code "1" means the server wants an image code first. Any other value
                    // shows a wait toast.
                    if (response.data.sms_code.equals("1")) {
                        Message message = Message.obtain();
                        message.what = 1;
                        mHandel.sendMessage(message);
                    } else {
                        ToastUtil.show(ForgetPasswordActivity.this, getString(R.string.请稍等));
                    }
                } else {
                    ToastUtil.show(ForgetPasswordActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On a network failure only a toast is shown, and the timer that was already
                // started keeps running.
                ToastUtil.show(ForgetPasswordActivity.this, "网络异常！");
            }
        });
    }

    private void showImagePupwindows() {
        ImageCodeUtils imageCodeUtils = new ImageCodeUtils(this,
                new ImageCodeUtils.SandSmsCodeListener() {
                    @Override
                    public void SendSmsCode(String ImageCode) {
                        ImageCodes = ImageCode;
                        // This resend uses the phone field as typed, without trimming, and skips
                        // the checks and timer start in sendVerifyCode.
                        sendSMS("magic/sendsms", etUserPhone.getText().toString());
                    }
                });
        // The popup is anchored to the view with id layout in this screen.
        imageCodeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }
}
