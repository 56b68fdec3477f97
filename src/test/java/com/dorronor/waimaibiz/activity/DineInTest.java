/*
 * Exercises the dine-in side: order detail actions, ticket printing, and the dine-in menu in goods
 * and category management. Order tests open TangShiOrderDetailActivity for order 11, force a
 * layout of its list to reach the single order card, and find action buttons by their tags. After
 * each press, buttons waits for the status label, and the server state is read back through
 * answer. Menu tests open goods management with the dine-in flag and check that changes reach the
 * dine-in product and category endpoints while the other menu stays as it was. answer, openDetail
 * and openDineInGoods are package-level so other tests can reuse them.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.activity.GoodsManagerTest.row;
import static com.dorronor.waimaibiz.activity.GoodsManagerTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.viewmodel.GoodsInfoViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Response;

/** Dine-in orders (detail, actions, ticket) and the dine-in menu's goods and categories, against the stand-in server. */
public class DineInTest extends StandInTestBase {
    /** The seed's dine-in order to accept, unpaid, at table A3. */
    private static final String OPEN_ORDER = "11";

    /** The data of the server's answer. */
    static JsonObject answer(String api, String json) throws Exception {
        // Returns only the data object; an answer without data gives null, and the caller's next
        // get fails.
        try (Response response = HttpRequestUtil.post(api, json).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private static String serverOrder(String field) throws Exception {
        // The order id is spliced into the JSON by hand, and each field read makes a fresh detail
        // request.
        return answer("biz/dinein/order/detail", "{\"order_id\":\"" + OPEN_ORDER + "\"}").get(field).getAsString();
    }

    /** The order's card on the detail page, laid out now. */
    private static View card(TangShiOrderDetailActivity detail) {
        RecyclerView list = detail.findViewById(R.id.rvList);
        // Measuring and laying out at a fixed 1080 by 4000 makes the adapter bind its rows now, so
        // each call picks up data that arrived since the last one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Null while the list has no row yet.
        return list.getChildAt(0);
    }

    /** The text of a view of the card, empty while the list shows its placeholder row. */
    private static String text(TangShiOrderDetailActivity detail, int id) {
        // card runs twice, so the layout runs twice; a missing card or a card without the id
        // yields the empty string.
        TextView view = card(detail) == null ? null : card(detail).findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The card's buttons (their keys) once the detail shows the label. */
    private static ArrayList<String> buttons(TangShiOrderDetailActivity detail, String label) throws Exception {
        // The status label changes only when an answer is bound, so waiting on it marks the end of
        // a server round trip.
        waitFor(() -> label.equals(text(detail, R.id.tv_order_status_label)));
        ViewGroup bar = card(detail).findViewById(R.id.ll_btn_container);
        ArrayList<String> keys = new ArrayList<>();
        // Each button's tag is its action key, which press relies on; the bar's order is kept, so
        // the asserted lists also check button order.
        for (int i = 0; i < bar.getChildCount(); i++) keys.add((String) bar.getChildAt(i).getTag());
        return keys;
    }

    private static void press(TangShiOrderDetailActivity detail, String key) {
        // findViewWithTag gives null for a key the card lacks, so pressing an absent action fails
        // with an exception.
        card(detail).findViewWithTag(key).performClick();
    }

    static TangShiOrderDetailActivity openDetail(Intent intent) throws Exception {
        TangShiOrderDetailActivity detail = Robolectric.buildActivity(TangShiOrderDetailActivity.class, intent).setup().get();
        // The table number shows only once the detail answer is bound, so this wait marks a loaded
        // page.
        waitFor(() -> !text(detail, R.id.tv_table_num).isEmpty());
        return detail;
    }

    private TangShiOrderDetailActivity openTheOpenOrder() throws Exception {
        logIn();
        return openDetail(TangShiOrderDetailActivity.buildIntent(RuntimeEnvironment.getApplication(), OPEN_ORDER));
    }

    @Test
    public void anOrderIsAcceptedThenItsPaymentConfirmedAndItIsDone() throws Exception {
        TangShiOrderDetailActivity detail = openTheOpenOrder();
        // The unaccepted order at table A3 offers cancel, jiedan and setpay, in that order.
        assertEquals("A3", ((TextView) card(detail).findViewById(R.id.tv_table_num)).getText().toString());
        assertEquals(Arrays.asList("cancel", "jiedan", "setpay"), buttons(detail, "待接单"));
        press(detail, "jiedan");
        // After jiedan the label turns 用餐中 and jiedan leaves the bar.
        assertEquals(Arrays.asList("cancel", "setpay"), buttons(detail, "用餐中"));
        assertEquals("1", serverOrder("order_status"));
        press(detail, "setpay");
        // setpay both completes the order and marks it paid on the server, and leaves no buttons.
        assertTrue(buttons(detail, "已完成").isEmpty());
        assertEquals("8", serverOrder("order_status"));
        assertEquals("1", serverOrder("pay_status"));
    }

    @Test
    public void anOrderIsCancelledAndAPageOpenedBeforeIsRefusedWithTheServersMessage() throws Exception {
        TangShiOrderDetailActivity detail = openTheOpenOrder();
        // A second page on the same intent loads before the cancel and keeps the old buttons,
        // including jiedan.
        TangShiOrderDetailActivity before = openDetail(detail.getIntent());
        // Waits until the first page shows the unaccepted label before pressing.
        buttons(detail, "待接单");
        press(detail, "cancel");
        assertTrue(buttons(detail, "已取消").isEmpty());
        assertEquals("-1", serverOrder("order_status"));
        // The stale page still offers jiedan; the server refuses it, its message is shown as a
        // toast, and the status stays cancelled.
        press(before, "jiedan");
        waitFor(() -> "订单已不是待接单状态".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("-1", serverOrder("order_status"));
    }

    @Test
    public void theTicketOfTheOrderIsPrinted() throws Exception {
        TangShiOrderDetailActivity detail = openTheOpenOrder();
        // right_tv on the detail page starts a print service instead of an activity.
        detail.findViewById(R.id.right_tv).performClick();
        Intent print = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        @SuppressWarnings("unchecked")
        ArrayList<Byte> data = (ArrayList<Byte>) print.getSerializableExtra("printData");
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = data.get(i);
        // Decoded as GBK, the ticket must contain the order number after #.
        assertTrue(new String(bytes, "GBK").contains("#" + OPEN_ORDER));
    }
    /** The titles of the top-level categories (of the menu whose items API this is) on the server. */
    private static ArrayList<String> serverCates(String api) throws Exception {
        ArrayList<String> titles = new ArrayList<>();
        // Titles keep the server's order, so equality checks on the list also check order.
        for (JsonElement cate : answer(api, "").getAsJsonArray("items")) titles.add(cate.getAsJsonObject().get("title").getAsString());
        return titles;
    }

    /** Logs in and opens goods management on the dine-in menu, loaded. */
    static GoodsManagerActivity openDineInGoods() throws Exception {
        logIn();
        // The true flag opens the dine-in menu.
        GoodsManagerActivity goods = Robolectric.buildActivity(GoodsManagerActivity.class,
                GoodsManagerActivity.buildIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // The goods list LiveData stays null until the first load, so non-null marks a loaded
        // page.
        waitFor(() -> goods.goodsManagerViewModel.getGoodsList().getValue() != null);
        return goods;
    }

    @Test
    public void theDineInMenuListsItsOwnGoodsAndTakesOneOffTheShelf() throws Exception {
        GoodsManagerActivity goods = openDineInGoods();
        // The category column shows only dine-in categories, and the goods list only 宫保鸡丁.
        assertEquals(Arrays.asList("堂食热菜", "酒水"), texts(goods.findViewById(R.id.rvClassification), R.id.tv_title));
        RecyclerView list = goods.findViewById(R.id.rvGoods);
        assertEquals(Arrays.asList("宫保鸡丁"), texts(list, R.id.tvGoodsName));
        // Keeps the current list object; a reload replaces it, so a new reference shows the change
        // came back.
        Object before = goods.goodsManagerViewModel.getGoodsList().getValue();
        row(list, 0).findViewById(R.id.tvXiajia).performClick();
        waitFor(() -> goods.goodsManagerViewModel.getGoodsList().getValue() != before);
        // The dine-in items API filters by title; is_onsale 0 there, while the other menu's 红烧肉
        // keeps 1.
        JsonObject dineIn = answer("biz/dinein/product/items", "{\"title\":\"宫保鸡丁\"}").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("0", dineIn.get("is_onsale").getAsString());
        assertEquals("1", GoodsManagerTest.serverGoods("红烧肉").get("is_onsale").getAsString());
    }

    @Test
    public void aGoodsAddedFromTheDineInMenuIsADineInGoods() throws Exception {
        GoodsManagerActivity goods = openDineInGoods();
        goods.findViewById(R.id.tvAdd).performClick();
        // The add click only starts the goods editor; the test checks that its isTangShi extra is
        // true.
        assertTrue(shadowOf(goods).getNextStartedActivity().getBooleanExtra("isTangShi", false));
    }

    @Test
    public void aDineInCategoryIsAddedToTheDineInMenuOnly() throws Exception {
        GoodsManagerActivity goods = openDineInGoods();
        goods.findViewById(R.id.tvManagerClass).performClick();
        ManagerClassificationActivity manager = Robolectric.buildActivity(ManagerClassificationActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        RecyclerView cates = manager.findViewById(R.id.rvClassification);
        // Two dine-in categories load, not the 热销 and 主食 of the other menu.
        waitFor(() -> cates.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("堂食热菜", "酒水"), texts(cates, R.id.tv_title));
        manager.findViewById(R.id.tvAdd).performClick();
        AddOrModifyClassify editor = Robolectric.buildActivity(AddOrModifyClassify.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        editor.etClassfyName.setText("凉菜");
        editor.etSortNum.setText("3");
        // All-day display needs no time window, unlike the custom display of the category tests.
        editor.tvAllDisplay.performClick();
        // Idling lets the earlier click through the click debouncing so the save click is taken.
        shadowOf(Looper.getMainLooper()).idle();
        editor.bt_save.performClick();
        waitFor(editor::isFinishing);
        // The result is forwarded by hand, as in the category tests, which makes the manager
        // reload.
        shadowOf(manager).receiveResult(editor.getIntent(), Activity.RESULT_OK, new Intent());
        waitFor(() -> cates.getAdapter().getItemCount() == 3);
        // The new category is appended on the dine-in menu, while the other menu's categories are
        // unchanged.
        assertEquals(Arrays.asList("堂食热菜", "酒水", "凉菜"), serverCates("biz/dinein/cate/items"));
        assertEquals(Arrays.asList("热销", "主食"), serverCates("biz/product/cate/items"));
    }
    /** Adds 鸡腿饭 to the dine-in menu's first category, after 宫保鸡丁. */
    private static void insertDineInGoods() throws Exception {
        // The photo URL is built from the waimaibiz.host system property.
        String photo = "\"http://" + System.getProperty("waimaibiz.host") + "/upload/none.jpg\"";
        // The insert endpoint writes the row straight into the dinein_product table, without the
        // app; the response is closed unread.
        HttpRequestUtil.post("standin/insert", "{\"table\":\"dinein_product\",\"row\":{\"product_id\":\"9\",\"shop_id\":\"1\","
                + "\"cate_id\":\"1\",\"title\":\"鸡腿饭\",\"price\":\"12\",\"package_price\":\"1\",\"sale_sku\":\"10\","
                + "\"max_sku\":\"20\",\"unit\":\"份\",\"orderby\":\"5\",\"is_onsale\":\"1\",\"sales\":\"0\",\"chucan_time\":\"10\","
                + "\"photo\":" + photo + ",\"photos\":[" + photo + "]}}").execute().close();
    }

    @Test
    public void theDineInGoodsOrderIsSavedOnTheDineInMenu() throws Exception {
        insertDineInGoods();
        GoodsManagerActivity goods = openDineInGoods();
        RecyclerView list = goods.findViewById(R.id.rvGoods);
        // tvSort switches the list into sort mode, where each row offers tvTop.
        goods.findViewById(R.id.tvSort).performClick();
        assertEquals(Arrays.asList("宫保鸡丁", "鸡腿饭"), texts(list, R.id.tvGoodsName));
        // tvTop on the second row moves it to the top in the list at once, before any save.
        row(list, 1).findViewById(R.id.tvTop).performClick();
        assertEquals(Arrays.asList("鸡腿饭", "宫保鸡丁"), texts(list, R.id.tvGoodsName));
        // Saving asks for confirmation in a dialog; idling lets it show before it is taken as the
        // latest dialog.
        goods.findViewById(R.id.tvSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reference is taken before confirming, so only the reload after the save counts.
        Object before = goods.goodsManagerViewModel.getGoodsList().getValue();
        GoodsManagerTest.confirm(ShadowDialog.getLatestDialog());
        waitFor(() -> goods.goodsManagerViewModel.getGoodsList().getValue() != before);
        JsonObject dineIn = answer("biz/dinein/product/items", "{\"title\":\"鸡腿饭\"}").getAsJsonArray("items").get(0).getAsJsonObject();
        // The moved goods, inserted with orderby 5, is saved with orderby 1 on the dine-in menu.
        assertEquals("1", dineIn.get("orderby").getAsString());
    }

    @Test
    public void aDineInGoodsPriceIsEditedOnTheDineInMenuOnly() throws Exception {
        insertDineInGoods();
        GoodsManagerActivity goods = openDineInGoods();
        RecyclerView list = goods.findViewById(R.id.rvGoods);
        assertEquals(Arrays.asList("宫保鸡丁", "鸡腿饭"), texts(list, R.id.tvGoodsName));
        row(list, 1).findViewById(R.id.tvEdit).performClick();
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        // The view model is read by reflection from the activity's goodsInfoViewModel field.
        GoodsInfoViewModel model = ReflectionHelpers.getField(detail, "goodsInfoViewModel");
        // The form is only complete once both the goods detail and the unit and time options have
        // loaded.
        waitFor(() -> model.getGoodsDetail().getValue() != null && model.getUnitAndTime().getValue() != null);
        assertEquals("鸡腿饭", detail.<EditText>findViewById(R.id.etName).getText().toString());
        // The name cannot be edited here, so only the price is changed.
        assertFalse(detail.findViewById(R.id.etName).isEnabled());
        detail.<EditText>findViewById(R.id.etPrice).setText("13.5");
        detail.findViewById(R.id.right_tv).performClick();
        waitFor(detail::isFinishing);
        JsonObject dineIn = answer("biz/dinein/product/items", "{\"title\":\"鸡腿饭\"}").getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("13.5", dineIn.get("price").getAsString());
        // The goods lives only in the dine-in table, and the other menu still has no 鸡腿饭 after the
        // edit.
        assertNull(GoodsManagerTest.serverGoods("鸡腿饭"));
    }
}
