/*
 * The confirm button passes the trimmed text to verify. verify rejects an empty code on the
 * device, and otherwise starts one Rx request whose reply is checked by ResponseCheck. On success
 * the activity finishes and returns the looked-up Data. The running request is kept in a field so
 * that onDestroy can dispose it.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.mode.Data;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.net.ApiService;
import com.dorronor.waimaibiz.net.ApiSubscriber;
import com.dorronor.waimaibiz.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Manual entry of a voucher's code (核销), instead of scanning it: the code is looked up
 * (biz/quan/get) and the answer goes back to the caller as a Serializable Data under "result". A
 * refused code shows the server's message and the screen stays.
 */
public class VerificationCodeActivity extends BaseActivity {
    EditText etCode;
    /**
     * Holds only the latest request. A second tap replaces it, so onDestroy disposes just that
     * one.
     */
    private Disposable request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.验证核销);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        etCode = findViewById(R.id.et_code);
        // Because of the trim, a code made only of spaces counts as empty in verify.
        findViewById(R.id.bt_confirm).setOnClickListener(v -> verify(etCode.getText().toString().trim()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (request != null) {
            request.dispose();
        }
    }

    private void verify(String code) {
        // Empty input never reaches the network; the user gets a prompt instead.
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(this, R.string.请输入核销码);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // subscribeOn runs the call on the io pool, and observeOn brings the ResponseCheck mapping
        // and the subscriber callbacks back to the main thread, where setResult and finish must
        // run.
        request = RetrofitClient.getRetrofit().create(ApiService.class)
                .requestWaiMaiVerifyCode(json.toString(), "biz/quan/get")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseCheck<>(false))
                .subscribeWith(new ApiSubscriber<Data>(true) {
                    @Override
                    public void onSuccess(Data data) {
                        // finish follows setResult directly, so the caller gets RESULT_OK together
                        // with this intent as soon as the screen closes.
                        setResult(RESULT_OK, new Intent().putExtra("result", data));
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                });
    }
}
