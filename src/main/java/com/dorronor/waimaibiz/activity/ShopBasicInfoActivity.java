/*
 * Loads the shop's basic info, shows it, and keeps it in data for the address row; business-state
 * changes go through the same request method. request routes by endpoint: an answer from the info
 * endpoint is shown, and any other successful answer triggers a fresh info load. As a result, the
 * screen shows the state the server reports after a change rather than the choice that was tapped.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.Arrays;

/**
 * 基本信息: the shop's logo, name, phone, address (opens the map) and business state, from
 * biz/shop/shop/index; the state is changed through biz/shop/shop/close_shop.
 */
public class ShopBasicInfoActivity extends BaseActivity {
    /**
     * Null until the first successful load, so a tap on the address row does nothing before then.
     */
    private Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_basic_info);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.基本信息);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_addr).setOnClickListener(v -> {
            if (data != null) {
                // Passes the loaded shop's point to the map page as its "lat" and "lng" extras.
                startActivity(new Intent(this, ShopMapActivity.class).putExtra("lat", data.lat).putExtra("lng", data.lng));
            }
        });
        findViewById(R.id.ll_status).setOnClickListener(v -> DialogUIUtils.showSheet(this,
                Arrays.asList(new TieBean(getString(R.string.营业中)), new TieBean(getString(R.string.已打烊))),
                getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        // Sheet position 0 (营业中) sends yy_status 1, and position 1 (已打烊) sends 0;
                        // for example, picking 已打烊 posts {"yy_status":"0"}.
                        request("biz/shop/shop/close_shop", "{\"yy_status\":\"" + (position == 0 ? 1 : 0) + "\"}");
                    }

                    @Override
                    public void onBottomBtnClick() {
                    }
                }).show());
        request(Api.API_BASIC_SHOP_INFO, "{}");
    }

    /** Sends the request; an answer with the shop shows it, a change reloads it. */
    private void request(String api, String json) {
        HttpRequestUtil.httpRequest(api, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // An error answer only shows the server's message; the screen keeps what it
                // already showed.
                if (!"0".equals(response.error)) {
                    ToastUtil.show(ShopBasicInfoActivity.this, response.message);
                } else if (api.equals(Api.API_BASIC_SHOP_INFO)) {
                    show(response.data);
                } else {
                    request(Api.API_BASIC_SHOP_INFO, "{}");
                }
            }
        });
    }

    private void show(Data data) {
        // Kept for the address row's click, which needs the loaded point.
        this.data = data;
        Utils.setImg(this, findViewById(R.id.iv_logo), data.face);
        ((TextView) findViewById(R.id.tv_shop_name)).setText(data.shop_title);
        ((TextView) findViewById(R.id.tv_phone)).setText(data.mobile);
        ((TextView) findViewById(R.id.tv_addr)).setText(data.addr);
        ((TextView) findViewById(R.id.tv_status)).setText("1".equals(data.yy_status) ? R.string.营业中 : R.string.打烊中);
    }
}
