/*
 * Lets a merchant register with a mobile number, SMS code and password. onCreate binds views with
 * ButterKnife and prepares a countdown on the obtain-code button, and onClick dispatches taps by
 * view id. Requesting a code goes through sendVerifyCode to sendSMS; when the server demands an
 * image code, a Handler message opens the image-code popup, whose callback stores the code in
 * ImageCodes and calls sendSMS again. Committing acts only while isChecked is on; on success the
 * account data and token are saved and the verification web page replaces this screen.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ImageCodeUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.TimeCount;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {

    TextView titleName;
    EditText etMobile;
    EditText etVerifyCode;
    EditText etPassword;
    Button btObtainCode;
    ImageView ivRegister;
    TextView tvProtocol;
    Button btCommit;
    /**
     * Mirrors the agreement checkbox drawn by ivRegister; it starts false, so the commit button
     * does nothing until ll_register is tapped once.
     */
    private boolean isChecked = false;
    private TimeCount time;
    /**
     * Image code entered in the popup; once set it stays set and is sent with every later SMS
     * request from this activity.
     */
    private String ImageCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initData, which reads titleName and btObtainCode and would
        // otherwise hit null fields.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so the countdown stops driving btObtainCode once the activity is
        // destroyed; time is null only if onCreate never reached initData.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        titleName.setText(R.string.外卖商家入驻);
        // The countdown is created but not started; sendSMS starts it only when error is "0" and
        // sms_code is not "1".
        time = new TimeCount(60000, 1000, btObtainCode, RegisterActivity.this);

    }

    public void onClick(View view){
        Intent intent;
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.ll_register:
                // Each tap flips isChecked and swaps both the checkbox image and the commit button
                // background, so the button's look matches whether commit will act.
                if (isChecked) {
                    isChecked = false;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_off_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_gray);
                } else {
                    isChecked = true;
                    ivRegister.setBackgroundResource(R.mipmap.checkbox_on_bg);
                    btCommit.setBackgroundResource(R.drawable.bg_common_blu);
                }
                break;
            case R.id.bt_obtain_code:
                sendVerifyCode();
                break;
            case R.id.tv_protocol:
                intent = new Intent();
                intent.setClass(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/protocol");
                startActivity(intent);
                break;
            case R.id.bt_commit:
                // With the checkbox off the tap is ignored silently, with no toast.
                if (isChecked) {
                    String mobile = etMobile.getText().toString().trim();
                    String verifyCode = etVerifyCode.getText().toString().trim();
                    String password = etPassword.getText().toString().trim();
                    // Fields are checked in the order mobile, code, password, and only the first
                    // failure is shown; the password is trimmed before its length test, so "
                    // 12345  " becomes five characters and is rejected.
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.手机号为空));
                    } else if (TextUtils.isEmpty(verifyCode)) {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.验证码为空));
                    } else if (TextUtils.isEmpty(password) || password.length() < 6) {
                        ToastUtil.show(RegisterActivity.this, getString(R.string.密码不小于6位));
                    } else {
                        request("biz/account/setmobile", mobile, password, verifyCode);
                    }

                }
                break;

        }

    }

    public void sendVerifyCode() {
        // Empty input and a number failing Utils.isMobileNumber each end in a toast, with no
        // request sent.
        String mPhone = etMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mPhone)) {
            ToastUtil.show(RegisterActivity.this, getString(R.string.手机号为空));
        } else {
            if (Utils.isMobileNumber(mPhone)) {
                sendSMS("magic/sendsms", mPhone);
            } else {
                ToastUtil.show(RegisterActivity.this, getString(R.string.手机号长度为11位));
            }
        }
    }

    public void sendSMS(String api, String mPhone) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mPhone);
            // img_code is added only after the popup has supplied one, so the first request for a
            // number carries just mobile.
            if (ImageCodes!=null) {
                obj.put("img_code", ImageCodes);

            }
        } catch (JSONException e) {
            // A JSON failure is only logged; the body is still built from whatever was put before
            // it.
            e.printStackTrace();
        }
        String body = obj.toString();
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // error "0" marks success; any other value shows the server's message and leaves
                // the countdown unstarted.
                if (response.error.equals("0")) {
                    // sms_code "1": an image code must be entered before the SMS is sent
                    if (response.data.sms_code.equals("1")) {
                        // The popup is opened through mHandel, bound to the thread that
                        // constructed the activity, rather than directly inside this callback.
                        Message message = Message.obtain();
                        message.what = 1;
                        mHandel.sendMessage(message);
                    }else {
                        time.start();
                        ToastUtil.show(RegisterActivity.this, getString(R.string.请稍等));
                    }

                } else {
                    ToastUtil.show(RegisterActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ToastUtil.show(RegisterActivity.this, "网络异常！");
            }

            @Override
            public void goLogin() {
                Utils.goLogin(RegisterActivity.this);
            }
        });

    }

    public void request(String api, String mobile, String passwd, String sms) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("mobile", mobile);
            obj.put("passwd", passwd);
            obj.put("sms", sms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = obj.toString();
        // The dialog is dismissed at the start of onSuccess and in onFailure; goLogin does not
        // dismiss it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                if (response.error.equals("0")) {
                    ToastUtil.show(RegisterActivity.this, getString(R.string.注册成功));
                    // The shop is kept in Hawk as the login screens keep it; the token both in the
                    // static Api.TOKEN and on the App instance.
                    Hawk.put("user", response.data);
                    Api.TOKEN = response.data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);
                    Intent intent = new Intent();
                    intent.setClass(RegisterActivity.this, IdentifyWebViewActivity.class);
                    intent.putExtra("url", Api.IDENTIFY);
                    // finish() after starting the verification page removes this screen from the
                    // back stack, so Back from the web page does not return to registration.
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtil.show(RegisterActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A network failure only closes the dialog; unlike sendSMS, no message is shown,
                // and the form keeps its input for another try.
                ProgressDialogUtil.dismiss();
            }
            @Override
            public void goLogin() {
                Utils.goLogin(RegisterActivity.this);
            }
        });
    }
    /**
     * what == 1 is the only code handled; sendSMS posts it when the server asks for an image code,
     * and any other value is ignored.
     */
    private Handler mHandel = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                showImagePupwindows();
            }
        }
    };


    private void showImagePupwindows() {
        // When the user submits the image code, the listener stores it in ImageCodes and repeats
        // sendSMS with the current mobile text; if the server answers sms_code "1" again, the
        // popup opens again.
        ImageCodeUtils codeUtils = new ImageCodeUtils(RegisterActivity.this, new ImageCodeUtils.SandSmsCodeListener() {

            @Override
            public void SendSmsCode(String ImageCode) {
                ImageCodes = ImageCode;
                sendSMS("magic/sendsms", etMobile.getText().toString());
            }
        });
        // The popup is anchored to the view with id layout in this activity's content.
        codeUtils.ShowImageCodePoouWindow(findViewById(R.id.layout));
    }

}
