/*
 * Lets the merchant edit the shop bulletin. onCreate fills the field from the caller's extra. save
 * posts the trimmed text as JSON behind a progress dialog and, on error "0", hands the same text
 * back, so the caller can show it without refetching.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺公告: edits the bulletin handed in as "info"; saved through biz/shop/info/bulletin, then it
 * goes back as "info" with RESULT_OK.
 */
public class BulletinManagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.店铺公告);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        EditText etInfo = findViewById(R.id.et_info);
        etInfo.setText(getIntent().getStringExtra("info"));
        // The text is read and trimmed at click time, so what is saved is what the field holds
        // then, without leading or trailing spaces.
        findViewById(R.id.bt_save).setOnClickListener(v -> save(etInfo.getText().toString().trim()));
    }

    private void save(String info) {
        String json;
        try {
            json = new JSONObject().put("info", info).toString();
        } catch (JSONException e) {
            return;
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/info/bulletin", json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(BulletinManagerActivity.this, response.message);
                // Only error "0" counts as saved; any other answer just shows the server's message
                // and keeps the screen open for another try.
                if ("0".equals(response.error)) {
                    setResult(RESULT_OK, new Intent().putExtra("info", info));
                    finish();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request only closes the progress dialog; the screen stays open with the
                // text kept.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
