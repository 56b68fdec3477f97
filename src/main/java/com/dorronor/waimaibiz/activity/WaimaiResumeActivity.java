package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;

/**
 * 核销结果: the order that a scanned or typed code verified, handed in as the Data "data": its
 * number, state, customer and amount.
 */
public class WaimaiResumeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waimai_resume);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.核销结果);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        Data data = (Data) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_order_id)).setText(getString(R.string.单号format, data.order_id));
        ((TextView) findViewById(R.id.tv_status)).setText(data.order_status_label);
        ((TextView) findViewById(R.id.tv_contact)).setText(data.contact + " " + data.mobile);
        ((TextView) findViewById(R.id.tv_amount)).setText(data.amount);
    }
}
