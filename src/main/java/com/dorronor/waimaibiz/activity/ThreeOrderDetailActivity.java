/*
 * Fetches one order by the id given to buildIntent, on creation and again whenever the adapter
 * asks for a reload, and shows it as the only row of a CommonOrderAdapter list. Each fetch posts
 * {"order_id": id} to the order-detail endpoint. The reply replaces whatever the list held, so
 * repeated reloads do not stack rows.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.CommonOrderAdapter;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/**
 * One own-courier order (biz/other/order/detail), shown as its row in the send tab shows it.
 */
public class ThreeOrderDetailActivity extends BaseActivity {
    /**
     * Extra key that buildIntent writes and load reads back; both sides must use this same key.
     */
    private static final String ORDER_ID = "order_id";
    private CommonOrderAdapter adapter;

    public static Intent buildIntent(String orderId, Context context) {
        return new Intent(context, ThreeOrderDetailActivity.class).putExtra(ORDER_ID, orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_order_detail);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.订单详情);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        adapter = new CommonOrderAdapter(this);
        // The rows can ask for a fresh copy of the order, and this reruns the same request; the
        // null return only satisfies the listener's value-returning signature.
        adapter.setOnReloadListener(() -> {
            load();
            return null;
        });
        RecyclerView list = findViewById(R.id.rvList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        String data;
        try {
            // If the extra is missing, getStringExtra gives null and JSONObject.put drops the key,
            // so the body sent is {}.
            data = new JSONObject().put("order_id", getIntent().getStringExtra(ORDER_ID)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        HttpRequestUtil.httpRequestWithGenericity(Api.API_SANFANG_ORDER_DETAIL, data,
                new HttpRequestCallbackWithGenericity<BaseResponse<Item>>() {
                    @Override
                    public void onSuccess(BaseResponse<Item> response) {
                        // A non-"0" error only shows the server's message. The list is still
                        // cleared below, so a failed reply without data leaves an empty list
                        // rather than the previous order.
                        if (!"0".equals(response.error)) ToastUtil.show(ThreeOrderDetailActivity.this, response.message);
                        adapter.clearData();
                        if (response.data != null) adapter.addData(Collections.singletonList(response.data));
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
