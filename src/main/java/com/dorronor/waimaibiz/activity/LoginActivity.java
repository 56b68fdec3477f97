/*
 * Logs a user in and then opens either the main screen or a verification web page, depending on a
 * status returned by the server. onClick checks the inputs and calls request, which posts the
 * credentials together with the push registration ID. On success, request stores the returned user
 * and token, then calls requestStatus, whose is_verify value picks the next activity.
 * requestStatus runs only after the token is in Hawk, Api.TOKEN and the App singleton.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.et_login_user_name)
    ClearEditText etLoginUserName;
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Filled in initData from JPush and sent with every login as register_id.
     */
    String registrationID;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {

        //获取RegistrationID
        registrationID=JPushInterface.getRegistrationID(this);

    }

    @OnClick({R.id.bt_login, R.id.tv_shop, R.id.tv_forget_password})
    public void onClick(View view) {

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_login:


                String userName = etLoginUserName.getText().toString().trim();
                String pwd = etLoginUserPwd.getText().toString().trim();
                // Both fields are trimmed first, so input made only of spaces counts as empty and
                // shows the toast.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(pwd)) {
                    request("biz/account/login", userName, pwd);

                } else {
                    Toast.makeText(this, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
                }

                break;
            // The register and forgot-password screens open on top of this one without finishing
            // it.
            case R.id.tv_shop:

                intent.setClass(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_forget_password:

                intent.setClass(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);

                break;
        }
    }


    /**
     * The JSON body carries mobile, passwd and register_id; a JSONException is only printed and
     * the request is still sent. Both callbacks close the progress dialog first.
     */
    public void request(String api, String mobile,String passwd) {

        JSONObject object = new JSONObject();
        try {
            object.put("mobile",mobile);
            object.put("passwd",passwd);
            object.put("register_id",registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonstring = object.toString();

        ProgressDialogUtil.showProgressDialog(LoginActivity.this);


        HttpRequestUtil.httpRequest(api, jsonstring, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();

                // Only error "0" proceeds. Any other value shows the server's message.
                if (response.error.equals("0")) {

                    Data data=response.data;
                    // Stores the whole Data under "user" and its token under "token" in Hawk. The
                    // token is then copied into Api.TOKEN and the App singleton, so all three hold
                    // the same value.
                    Hawk.put("user",data);
                    Hawk.put("token",data.token);
                    Api.TOKEN=data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);

                    // Push delivery is resumed if it had been stopped, so the logged-in device
                    // receives notifications again.
                    if (JPushInterface.isPushStopped(getApplicationContext())) {

                        JPushInterface.resumePush(getApplicationContext());
                    }

                     // The progress dialog from request is already closed above; requestStatus
                     // opens none.
                     requestStatus("biz/shop/shop/index");

                } else {
                    ToastUtil.show(LoginActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    /**
     * Sends an empty JSON object and saves the returned data.is_verify in Hawk under "is_verify"
     * before using it to choose the next screen.
     */
    public void requestStatus(String api) {

        JSONObject object = new JSONObject();

        String jsonstring = object.toString();


        HttpRequestUtil.httpRequest(api, jsonstring, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {


                if (response.error.equals("0")) {

                    Data data=response.data;
                    Hawk.put("is_verify",data.is_verify);

                    // Only "1" opens MainActivity and finishes this screen. Any other value,
                    // including null, opens IdentifyWebViewActivity with Api.IDENTIFY as "url" and
                    // keeps login in the back stack.
                    if("1".equals(data.is_verify)){

                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        ToastUtil.show(LoginActivity.this, getString(R.string.登录成功));
                        finish();

                    }else {
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        startActivity(intent);
                    }

                }else {
                       // A non-zero error or a network failure resets only the App token; the
                       // copies in Hawk and Api.TOKEN keep the value request stored.
                       App.getInstance().setTOKEN("");
                     ProgressDialogUtil.dismiss();

                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                App.getInstance().setTOKEN("");
              ProgressDialogUtil.dismiss();

            }
        });
    }



}
