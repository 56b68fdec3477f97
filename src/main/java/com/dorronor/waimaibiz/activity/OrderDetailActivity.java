/*
 * Hosts the order-list fragment narrowed to one order, whose id comes from the "order_id" extra
 * that buildIntent sets.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

/**
 * One delivery-platform order (biz/waimai/order/detail) with the actions its state offers, as its
 * row in the order lists shows them.
 */
public class OrderDetailActivity extends BaseActivity {
    private static final String ORDER_ID = "order_id";

    public static Intent buildIntent(Context context, String orderId) {
        return new Intent(context, OrderDetailActivity.class).putExtra(ORDER_ID, orderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.订单详情);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the earlier one, and adding again would stack a second copy in fl_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, WaiMaiOrderListFragment.forOrder(getIntent().getStringExtra(ORDER_ID)))
                    .commit();
        }
    }
}
