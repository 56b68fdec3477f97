/*
 * Signs a shop owner in: the phone number comes from the starting Intent's "mobile" extra and the
 * password comes from the text field. When login is clicked with a non-empty password,
 * requestLogin posts both values to the login API. On success it saves the returned user data and
 * token with Hawk, sets Api.TOKEN, opens MainActivity and closes this screen.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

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

/**
 * 开店登录
 */
public class ShopingActivity extends BaseActivity {
    TextView titleName;
    TextView tvLoginPhone;
    ClearEditText etLoginUserPwd;

    /**
     * Null when the Intent had no "mobile" extra; it is still sent as is in the login request.
     */
    private String usePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("我要开店");
        usePhone = getIntent().getStringExtra("mobile");
        // With no phone passed, the label keeps its layout text.
        if(!TextUtils.isEmpty(usePhone)){
            tvLoginPhone.setText(usePhone);
        }

    }


    private void requestLogin(String api, String usePhone, String userPwd) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("mobile", usePhone);
            postData.put("passwd", userPwd);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        String body = postData.toString();
        ProgressDialogUtil.showProgressDialog(ShopingActivity.this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                Data data = bizResponse.data;
                //用户信息
                Hawk.put("user", data);
                //token
                Hawk.put("token", data.token);
                // Both the persisted copy and this static copy are set before MainActivity starts.
                Api.TOKEN = data.token;
                Intent intent = new Intent(ShopingActivity.this, MainActivity.class);
                startActivity(intent);
                ToastUtil.show(ShopingActivity.this, getString(R.string.登录成功));
                // finish removes the login screen from the back stack, so Back from MainActivity
                // does not return here.
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure only the dialog is dismissed; the user stays on this screen with the
                // password still entered.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.qingquwm.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.bt_login:
                // trim makes a password of only spaces count as empty, and the trimmed text is
                // what gets sent.
                String userPwd = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userPwd)) {
                    ToastUtil.show(ShopingActivity.this, R.string.请输入密码);
                } else {
                    requestLogin("biz/account/login", usePhone, userPwd);
                }
                break;
        }
    }
}
