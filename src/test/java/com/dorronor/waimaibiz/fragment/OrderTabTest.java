package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderDetailActivity;
import com.dorronor.waimaibiz.activity.ReplyReminderActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.SelectReasonActivity;
import com.dorronor.waimaibiz.activity.WaimaiResumeActivity;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Response;

/** The order tab of the main screen and each action on a delivery-platform order, against the stand-in server. */
public class OrderTabTest extends StandInTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private OrderMangerFragment tab;

    /** The screen leaves EventBus, as it does when it closes. */
    @After
    public void closeMain() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Logs in, opens the main screen (with the intent) and waits for the first page's orders. */
    private void openMain(Intent intent) throws Exception {
        logIn();
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        tab = (OrderMangerFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_order);
        waitFor(() -> count(R.id.tv_receive_num).equals("2"));
    }

    /** Opens the tab's page by its header and waits for the order's row there. */
    private View openPage(int header, int page, String orderId) throws Exception {
        if (main == null) openMain(new Intent());
        tab.requireView().findViewById(header).performClick();
        return waitForRow(page, orderId);
    }

    private View waitForRow(int page, String orderId) throws Exception {
        waitFor(() -> row(page, orderId) != null);
        return row(page, orderId);
    }

    private String count(int id) {
        return ((TextView) tab.requireView().findViewById(id)).getText().toString();
    }

    /** The order's row on the page (laid out now), or null. */
    private View row(int page, String orderId) {
        RecyclerView list = tab.getmFragmentList().get(page).requireView().findViewById(R.id.rvList);
        return row(list, orderId);
    }

    public static View row(RecyclerView list, String orderId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.tv_order_id);
            if (id != null && id.getText().toString().equals("单号：" + orderId)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the row's button (its key) and confirms the dialog it opens. */
    private static void tapAndConfirm(View row, String key) {
        row.findViewById(R.id.ll_btn_container).findViewWithTag(key).performClick();
        confirm();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The order as the server now has it. */
    private static JSONObject order(String orderId) throws Exception {
        try (Response response = HttpRequestUtil.post("biz/waimai/order/detail", "{\"order_id\":\"" + orderId + "\"}").execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }

    private static boolean has(String orderId, String field, String value) {
        try {
            return value.equals(order(orderId).optString(field));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void thePagesListTheOrdersOfTheirStateWithCounts() throws Exception {
        openMain(new Intent());
        assertEquals("2", count(R.id.tv_send_order_num));
        assertEquals("1", count(R.id.tv_take_order_num));
        assertEquals("1", count(R.id.tv_reminder_order_num));
        assertEquals("1", count(R.id.tv_back_order_num));
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.iv_read_point).getVisibility());
        waitForRow(0, "7");
        openPage(R.id.ll_take_order, 2, "6");
        assertNull(row(2, "1"));
    }

    @Test
    public void acceptingMovesTheOrderToTheDeliveryPage() throws Exception {
        tapAndConfirm(openPage(R.id.ll_receive_order, 0, "1"), "jiedan");
        waitFor(() -> row(0, "1") == null);
        assertEquals("1", order("1").getString("order_status"));
        openPage(R.id.ll_send_order, 1, "1");
        assertEquals("3", count(R.id.tv_send_order_num));
    }

    @Test
    public void cancellingAsksForTheReasonAndCancels() throws Exception {
        openPage(R.id.ll_receive_order, 0, "1").findViewById(R.id.ll_btn_container).findViewWithTag("cancel").performClick();
        Intent ask = shadowOf(main).getNextStartedActivity();
        SelectReasonActivity reasons = Robolectric.buildActivity(SelectReasonActivity.class, ask).setup().get();
        RecyclerView list = reasons.findViewById(R.id.rvList);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        reasons.findViewById(R.id.right_tv).performClick();
        shadowOf(main).receiveResult(ask, Activity.RESULT_OK, shadowOf(reasons).getResultIntent());
        waitFor(() -> row(0, "1") == null);
        assertEquals("-1", order("1").getString("order_status"));
        assertEquals("店铺太忙", order("1").getString("cancel_reason"));
    }

    @Test
    public void agreeingToTheRefundCancelsTheOrder() throws Exception {
        tapAndConfirm(openPage(R.id.ll_back_order, 4, "4"), "agree");
        waitFor(() -> row(4, "4") == null);
        assertEquals("2", order("4").getString("refund_status"));
        assertEquals("-1", order("4").getString("order_status"));
    }

    @Test
    public void refusingTheRefundKeepsTheOrderToDeliver() throws Exception {
        tapAndConfirm(openPage(R.id.ll_back_order, 4, "4"), "refuse");
        waitFor(() -> row(4, "4") == null);
        assertEquals("3", order("4").getString("refund_status"));
        openPage(R.id.ll_send_order, 1, "4");
    }

    @Test
    public void aPartRefundRefundsOneProduct() throws Exception {
        openPage(R.id.ll_send_order, 1, "2").findViewById(R.id.tv_refund).performClick();
        confirm();
        waitFor(() -> has("2", "amount", "2.00"));
        waitFor(() -> ((TextView) row(1, "2").findViewById(R.id.tv_refund)).getText().toString().equals("已退款"));
    }

    @Test
    public void theShopDeliversItselfThenConfirmsTheDelivery() throws Exception {
        tapAndConfirm(openPage(R.id.ll_send_order, 1, "2"), "setpei");
        waitFor(() -> has("2", "order_status", "2"));
        waitFor(() -> row(1, "2").findViewWithTag("delivered") != null);
        tapAndConfirm(row(1, "2"), "delivered");
        waitFor(() -> row(1, "2") == null);
        assertEquals("8", order("2").getString("order_status"));
    }

    @Test
    public void aRowOpensTheOrderDetailWithItsActions() throws Exception {
        openPage(R.id.ll_receive_order, 0, "1").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        waitFor(() -> row((RecyclerView) detail.findViewById(R.id.rvList), "1") != null);
        tapAndConfirm(row((RecyclerView) detail.findViewById(R.id.rvList), "1"), "jiedan");
        waitFor(() -> has("1", "order_status", "1"));
    }

    @Test
    public void aReminderIsAnswered() throws Exception {
        openPage(R.id.ll_reminder_order, 3, "5").findViewById(R.id.ll_btn_container).findViewWithTag("replyCui").performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ReplyReminderActivity reply = Robolectric.buildActivity(ReplyReminderActivity.class, next).setup().get();
        reply.findViewById(R.id.rb_two).performClick();
        reply.findViewById(R.id.bt_keep).performClick();
        waitFor(reply::isFinishing);
        assertEquals("0", order("5").getString("cui_count"));
        assertEquals("不好意思马上送到", order("5").getString("reply"));
    }

    @Test
    public void anActionTheServerRefusesShowsItsMessage() throws Exception {
        View row = openPage(R.id.ll_receive_order, 0, "1");
        HttpRequestUtil.post("biz/waimai/order/cancel", "{\"order_id\":\"1\"}").execute().close();
        tapAndConfirm(row, "jiedan");
        waitFor(() -> "订单已不是待接单状态".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("-1", order("1").getString("order_status"));
    }

    @Test
    public void theCustomerIsCalledFromTheRow() throws Exception {
        openPage(R.id.ll_take_order, 2, "6").findViewById(R.id.iv_call).performClick();
        // A frame shows the dialog, so its button's click throttle can end (after idle) as on a phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_call_customer_zt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000016", dial.getDataString());
    }

    @Test
    public void theBookedOrdersOpenFromTheTab() throws Exception {
        openMain(new Intent());
        tab.requireView().findViewById(R.id.right_second_tv).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AdvanceOrderActivity booked = Robolectric.buildActivity(AdvanceOrderActivity.class, next).setup().get();
        waitFor(() -> row((RecyclerView) booked.findViewById(R.id.rvList), "7") != null);
    }

    @Test
    public void aNotificationOpensItsPageAndANewOrderReloadsTheFirst() throws Exception {
        openMain(new Intent().putExtra("type", 3));
        assertEquals(4, tab.getViewPage().getCurrentItem());
        waitForRow(4, "4");
        openPage(R.id.ll_receive_order, 0, "7");
        HttpRequestUtil.post("biz/waimai/order/cancel", "{\"order_id\":\"7\"}").execute().close();
        EventBus.getDefault().post(new OrderRefreshEvent("8", 0, "waimai"));
        waitFor(() -> row(0, "7") == null);
    }

    @Test
    public void aScannedCodeOpensItsOrderAndAWrongOneShowsTheServersMessage() throws Exception {
        openMain(new Intent());
        tab.requireView().findViewById(com.qingquwm.waimaibiz.R.id.title_back).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ScanOrderActivity scan = Robolectric.buildActivity(ScanOrderActivity.class, next).setup().get();
        QRCodeView.deliver("000000");
        waitFor(() -> "核销码无效".equals(ShadowToast.getTextOfLatestToast()));
        QRCodeView.deliver("880006");
        waitFor(scan::isFinishing);
        Intent resume = shadowOf(scan).getNextStartedActivity();
        assertEquals(WaimaiResumeActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("6", ((Data) resume.getSerializableExtra("data")).order_id);
    }
}
