/*
 * Runs the login screen. It refills the last saved phone and password, shows or hides the
 * password, lets the user pick a saved account, opens the agreement pages, and logs in. A login
 * first checks the inputs and the agreement box, then posts the credentials. On success it stores
 * the user, credentials, account list and token in Hawk, then calls requestStatus, whose is_verify
 * answer opens either MainActivity or the verification web page. Agreement URLs arrive through
 * MyProtocolViewModel and are kept in static Api fields, which the link clicks read.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.utils.AccountAttachView;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MyProtocolViewModel;
import com.dorronor.waimaibiz.model.ProtocolModel;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends BaseActivity {
    private static final String TAG = "NewLoginActivity";
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.cet_passwd)
    EditText cetPasswd;
    @BindView(R.id.iv_express)
    ImageView ivExpress;
    @BindView(R.id.rl_passwd)
    RelativeLayout rlPasswd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.v_arrow)
    View vArrow;
    @BindView(R.id.p_protocol)
    TextView pProtocol;
    @BindView(R.id.p_yinsi)
    TextView pYinsi;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    private Context mContext;
    /**
     * True while the password is shown in plain text; it always matches the selected state of
     * ivExpress.
     */
    private boolean isExpress = false;
    private Data data ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // Must follow setContentView, because the views are looked up in the inflated layout.
        ButterKnife.bind(this);
        mContext = NewLoginActivity.this;
       // The observer is tied to this activity's lifecycle, and each new ProtocolModel overwrites
       // the static Api URLs. Until one arrives, the agreement links pass whatever Api already
       // held.
       ViewModelProviders.of(this).get(MyProtocolViewModel.class).getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(ProtocolModel protocolModel) {
                Log.d(TAG, "initData: 数据发生变化了... " + protocolModel.getPrivacy_protocol());
                Api.privacy_protocol = protocolModel.getPrivacy_protocol();
                //隐私
                Api.privacy_policy = protocolModel.getPrivacy_policy();
                //协议
                Api.protocol = protocolModel.getProtocol();
            }
        });

      // Done once per creation, so later HTTP requests carry the WebView user agent with the app
      // suffix.
      App.getInstance().setUseAgent(getUserAgent());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the fields show the credentials saved by the most
        // recent successful login.
        String phone = Hawk.get("mobile");
        String passwd = Hawk.get("password");
        if (!TextUtils.isEmpty(phone)) {
            cetPhone.setText(phone);
        }
        if (!TextUtils.isEmpty(passwd)) {
            cetPasswd.setText(passwd);
        }
        String accountlist = Hawk.get(Api.KEY_ACCOUNT_LIST);
        Log.e(TAG, "onResume: "+accountlist );
        // The account picker arrow is shown only when a saved account list exists.
        vArrow.setVisibility(TextUtils.isEmpty(accountlist)?View.GONE :View.VISIBLE);

    }

    @OnClick({R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_enter, R.id.iv_express, R.id.v_arrow, R.id.p_protocol
            , R.id.p_yinsi})
    public void onViewClicked(View view) {
        // One Intent is shared, but only the navigation branches use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_express:
                // Each tap flips between masked and visible input types and keeps isExpress and
                // the icon's selected state in step.
                if (isExpress) {
                    ivExpress.setSelected(false);
                    cetPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isExpress = false;
                } else {
                    ivExpress.setSelected(true);
                    isExpress = true;
                    cetPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                break;
            case R.id.btn_login:
                String phone = cetPhone.getText().toString().trim();
                String passwd = cetPasswd.getText().toString().trim();
                // Both values are trimmed first, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(passwd)) {
                    Toast.makeText(mContext, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Login is refused until the agreement box is ticked; no request is sent.
                if (!cbCheck.isChecked()){
                    Toast.makeText(mContext, "请先同意协议", Toast.LENGTH_SHORT).show();
                    return;

                }
                request("biz/account/login", phone, passwd);

                break;
            case R.id.tv_forget_pwd:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_enter:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
                //协议
            case R.id.p_protocol:
                intent.setClass(this,IdentifyWebViewActivity.class);
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
                //隐私
            case R.id.p_yinsi:
                intent.setClass(this,IdentifyWebViewActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
            case R.id.v_arrow:
                showAccount();
                break;
        }
    }

    /**
     * Opens a popup anchored to the phone row. Picking an entry fills the phone field from its
     * first value and the password field from its second. The other callback rereads the stored
     * list and hides the arrow once the list is empty.
     */
    private void showAccount() {

        new XPopup.Builder(this)
                .atView(rlPhone)
                .asCustom(new AccountAttachView(this, (count, item) -> {
                    cetPhone.setText(item.getFirst());
                    cetPasswd.setText(item.getSecond());
                }, ()->{
                    String accountlist = Hawk.get(Api.KEY_ACCOUNT_LIST);
                    vArrow.setVisibility(TextUtils.isEmpty(accountlist) ? View.GONE : View.VISIBLE);
                }))
                .show();
    }

    /**
     * Posts mobile, passwd and the push registration id as JSON to url. The progress dialog opened
     * here stays up on success, because requestStatus takes over the flow.
     */
    public void request(String url, final String mobile, final String passwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("passwd", passwd);
            jsonObject.put("register_id", Api.REGISTRATION_ID);
        } catch (JSONException e) {
            // A JSONException is only logged; the request still goes out with the keys already
            // added.
            e.printStackTrace();
        }
        String jsonStr = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, jsonStr, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // An error value of "0" means success; any other value shows the server's message
                // and leaves the screen as it is.
                if (response.error.equals("0")) {
                    //登录成功
                    Data data = response.data;
                    Hawk.put("user", data);
                    Hawk.put("mobile", mobile);
                    Hawk.put("password", passwd);
                    String accountlist = Hawk.get(Api.KEY_ACCOUNT_LIST);
                    // The password is also stored under the phone number itself as the key.
                    Hawk.put(mobile, passwd);
                    // The list is a comma-terminated string, for example "111,222,". Prefixing a
                    // comma makes the check exact: ",111,222," contains ",222," so nothing is
                    // added, but a new "22" is not matched and the list becomes "111,222,22,".
                    if (TextUtils.isEmpty(accountlist)) {
                        Hawk.put(Api.KEY_ACCOUNT_LIST, mobile + ",");
                    } else {
                        if (!("," + accountlist).contains("," + mobile + ","))
                            Hawk.put(Api.KEY_ACCOUNT_LIST, accountlist +
                                    mobile + ",");
                    }
                    Hawk.put("token", data.token);
                    Api.TOKEN = data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);
                    // Push delivery is resumed if it was stopped, for example by an earlier
                    // logout.
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    requestStatus("biz/shop/shop/index");
                } else {
                    ToastUtil.show(mContext, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(mContext, errorMsg);
            }
        });
    }
    /**
     * A temporary WebView is created only to read the platform's default user agent string; it is
     * destroyed right away. The suffix is appended with no separator.
     */
    public String getUserAgent() {
        WebView webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        String ua = settings.getUserAgentString();
        webView.destroy();
        ua = ua + "com.waimai.android";
        return ua;
    }

    /**
     * Sends an empty JSON body; the request depends on the token that App received just before in
     * request.
     */
    public void requestStatus(String url) {
        JSONObject jsonObject = new JSONObject();
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                  Data data = response.data;
                    Hawk.put("is_verify", data.is_verify);
                    Hawk.put("tmpl_type", data.tmpl_type);
                    // Only "1" opens MainActivity and closes the login screen. Any other value
                    // opens the verification page at Api.IDENTIFY and keeps this screen in the
                    // back stack.
                    if ("1".equals(data.is_verify)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MainActivity.class);
                        startActivity(intent);
                        ToastUtil.show(mContext,getString(R.string.登录成功));
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        startActivity(intent);
                    }
                }else {
                    // The token is cleared so later requests do not send a session the status
                    // check did not accept.
                    App.getInstance().setTOKEN("");
                    ProgressDialogUtil.dismiss();
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                App.getInstance().setTOKEN("");
                ProgressDialogUtil.dismiss();

            }
        });
    }

}
