package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The send tab of the main screen: own-courier orders and their jobs, against the stand-in server. */
public class SendTabTest extends StandInTestBase {

    /** Lays the list out and returns the row of the order, or null. */
    static View row(RecyclerView list, String orderId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.tv_order_id);
            if (id != null && id.getText().toString().equals("单号：" + orderId)) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void detailShowsTheOrder() throws Exception {
        logIn();
        ThreeOrderDetailActivity detail = Robolectric.buildActivity(ThreeOrderDetailActivity.class,
                ThreeOrderDetailActivity.buildIntent("102", RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = detail.findViewById(R.id.rvList);
        waitFor(() -> row(list, "102") != null);
        View row = row(list, "102");
        assertEquals("待配送", ((TextView) row.findViewById(R.id.tv_delivery_status)).getText().toString());
        assertEquals("郑女士", ((TextView) row.findViewById(R.id.tv_customer_name)).getText().toString());
    }
}
