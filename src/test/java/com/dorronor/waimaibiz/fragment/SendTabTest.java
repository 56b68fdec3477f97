package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import com.common.activity.LogisticsDetailActivity;
import com.dorronor.waimaibiz.activity.CreateNewOrderActivity;
import com.dorronor.waimaibiz.activity.OrderMarkActivity;
import com.dorronor.waimaibiz.model.SendOrderInfo;
import com.leyish.mapwrapper.AddressChooseActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.biz.httputils.HttpRequestUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.Response;

/** The send tab of the main screen: own-courier orders and their jobs, against the stand-in server. */
public class SendTabTest extends StandInTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pages;

    @After
    public void closeMain() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Logs in, opens the main screen's send tab and its page, and waits for the order's row there. */
    private View openPage(int page, String orderId) throws Exception {
        logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_send).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        pages = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_send).requireView().findViewById(R.id.vpList);
        pages.setCurrentItem(page, false);
        return waitForRow(page, orderId);
    }

    private View waitForRow(int page, String orderId) throws Exception {
        waitFor(() -> row(page, orderId) != null);
        return row(page, orderId);
    }

    /** The order's row on the page of the send tab (once the page is made), or null. */
    private View row(int page, String orderId) {
        View view = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
        return view == null ? null : row((RecyclerView) view.findViewById(R.id.rvList), orderId);
    }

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

    /** Taps the row's button (its key). */
    private static void tap(View row, String key) {
        row.findViewById(R.id.ll_btn_container).findViewWithTag(key).performClick();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The order as the server now has it. */
    private static JSONObject order(String orderId) throws Exception {
        try (Response response = HttpRequestUtil.post("biz/other/order/detail", "{\"order_id\":\"" + orderId + "\"}").execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }

    /** What the courier platform's quote for the order says of it (已发单 once sent). */
    private static String label(String orderId, String type) throws Exception {
        try (Response response = HttpRequestUtil.post("biz/v1/tong/order/getPrice",
                "{\"addr_id\":\"1\",\"order_id\":\"" + orderId + "\"}").execute()) {
            org.json.JSONArray quotes = new JSONObject(response.body().string()).getJSONObject("data").getJSONArray("items");
            for (int i = 0; i < quotes.length(); i++) {
                if (type.equals(quotes.getJSONObject(i).getString("type"))) return quotes.getJSONObject(i).getString("label");
            }
            return null;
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
    public void thePagesListTheOrdersOfTheirStateAndAcceptMovesOne() throws Exception {
        openPage(1, "102");
        assertNull(row(1, "101"));
        pages.setCurrentItem(0, false);
        tap(waitForRow(0, "101"), "jiedan");
        confirm();
        waitFor(() -> has("101", "status", "5"));
        waitFor(() -> row(0, "101") == null);
    }

    /** The send tab's fragment's view. */
    private View tab() {
        return main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_send).requireView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The quote card of the courier platform on the page, or null. */
    private static View card(CreateNewOrderActivity create, String type) {
        ViewGroup cards = create.findViewById(R.id.cl_order);
        for (int i = 0; i < cards.getChildCount(); i++) {
            Object quote = cards.getChildAt(i).getTag();
            if (quote instanceof SendOrderInfo && ((SendOrderInfo) quote).getType().equals(type)) return cards.getChildAt(i);
        }
        return null;
    }

    /** Taps a view whose click drops a second tap within 500 ms (Utils.isFastDoubleClick), after that time. */
    private static void slowTap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
    }

    /** Opens the page that the main screen (or the screen given) started last, with its intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> page) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** Picks the address on the map page that the screen started and hands it back to the screen. */
    private static void pickOnMap(Activity screen, String address) {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        AddressChooseActivity map = Robolectric.buildActivity(AddressChooseActivity.class, pick).setup().get();
        map.choose(address, 31.83, 117.25);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }

    @Test
    public void anOrderIsCreatedForANewAddressAndShowsInTheList() throws Exception {
        openPage(1, "102");
        tab().findViewById(R.id.ivAddOrder).performClick();
        CreateNewOrderActivity create = follow(main, CreateNewOrderActivity.class);
        waitFor(() -> text(create, R.id.tv_send_address).equals("中山路1号"));
        ((TextView) create.findViewById(R.id.et_receive_name)).setText("孔先生");
        ((TextView) create.findViewById(R.id.et_receive_phone_num)).setText("13900000020");
        create.findViewById(R.id.tv_receive_address).performClick();
        pickOnMap(create, "望江路88号");
        waitFor(() -> card(create, "dada") != null);
        assertEquals("超出配送范围", ((TextView) card(create, "shansong").findViewById(R.id.tv_canuse)).getText().toString());
        create.findViewById(R.id.tv_create_order).performClick();
        waitFor(create::isFinishing);
        controller.pause().resume();
        waitForRow(1, "107");
        assertEquals("望江路88号", order("107").getString("address"));
        assertEquals("已发单", label("107", "shunfeng"));
    }

    @Test
    public void aTipAndARemarkAreAddedToASentOrder() throws Exception {
        tap(openPage(1, "102"), "tongfadan");
        CreateNewOrderActivity create = follow(main, CreateNewOrderActivity.class);
        waitFor(() -> card(create, "dada") != null);
        slowTap(card(create, "dada").findViewById(R.id.tv_btn));
        waitFor(() -> card(create, "dada") != null && card(create, "dada").findViewById(R.id.tv_add_tip).getVisibility() == View.VISIBLE);
        slowTap(card(create, "dada").findViewById(R.id.tv_add_tip));
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_tip_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tip.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> has("102", "third_tip_amount", "5.00"));

        create.findViewById(R.id.tv_mark).performClick();
        OrderMarkActivity mark = follow(create, OrderMarkActivity.class);
        ViewGroup marks = mark.findViewById(R.id.tflTag);
        waitFor(() -> marks.getChildCount() == 3);
        marks.getChildAt(0).performClick();
        mark.findViewById(R.id.right_tv).performClick();
        waitFor(mark::isFinishing);
        assertEquals("不要辣尽快送达 ", order("102").getString("remark"));
    }

    @Test
    public void cancellingAsksForTheReasonAndCancels() throws Exception {
        openPage(1, "102");
        pages.setCurrentItem(0, false);
        tap(waitForRow(0, "101"), "cancel");
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.et_content)).setText("顾客不要了");
        reason.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> has("101", "status", "10"));
        assertEquals("顾客不要了", order("101").getString("cancel_reason"));
        waitFor(() -> row(0, "101") == null);
    }

    @Test
    public void theLogisticsPageShowsTheParcelsTrack() throws Exception {
        tap(openPage(2, "106"), "thired_send");
        LogisticsDetailActivity logistics = follow(main, LogisticsDetailActivity.class);
        ViewGroup track = logistics.findViewById(R.id.llInfo);
        waitFor(() -> track.getChildCount() == 3);
        assertEquals("顺丰速运:SF1001", ((TextView) track.getChildAt(0)).getText().toString());
        assertEquals("快件到达合肥转运中心", ((TextView) track.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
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
