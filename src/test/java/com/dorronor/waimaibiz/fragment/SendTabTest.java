/*
 * Exercises the send tab of MainActivity and the pages it leads to under Robolectric: creation,
 * quotes, tips, remarks, address book, logistics, search, detail and pickup settings. openPage
 * builds the screen, selects the send tab, turns its ViewPager and waits for an order's row, found
 * with OrderTabTest.row. follow builds pages from recorded intents, and back hands their results
 * to the screen by hand. Some buttons drop a tap within 500 ms of the last one, so the static
 * last-tap time is reset before each test, and slowTap lets the clock move first.
 */
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.model.Api;
import com.leyish.mapwrapper.location.WWLocationClient;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import com.common.bleutils.ValueStoreUtil;
import com.common.activity.WaiMaiLogisticsDetailActivity;
import com.dorronor.waimaibiz.activity.AddressListActivity;
import com.dorronor.waimaibiz.activity.EditAddressActivity;
import com.dorronor.waimaibiz.activity.OrderSearchThirdOrderActivity;
import com.dorronor.waimaibiz.activity.SearchMapActivity;
import com.dorronor.waimaibiz.activity.SetAddressActivity;
import com.dorronor.waimaibiz.activity.ShopSettingActivity;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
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
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ThreeOrderDetailActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.Response;

/** The send tab of the main screen: own-courier orders and their jobs, against the stand-in server. */
public class SendTabTest extends StandInTestBase {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The send tab's ViewPager, set by openPage. row and total read it, so they need openPage to
     * have run.
     */
    private ViewPager pages;

    /**
     * Utils.isFastDoubleClick keeps the last tap's time in a static field, while each test's clock starts again:
     * a tap of an earlier test would make the first tap of this one look too fast.
     */
    @Before
    public void forgetTheLastTap() throws ReflectiveOperationException {
        // The field is static, so it is written with a null target. setAccessible lets the write
        // through whatever its access modifier is.
        Field lastClickTime = Utils.class.getDeclaredField("lastClickTime");
        lastClickTime.setAccessible(true);
        lastClickTime.setLong(null, 0);
    }

    @After
    public void closeMain() {
        // The controller stays null in tests that build their page directly without the main
        // screen.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Logs in, opens the main screen's send tab and its page, and waits for the order's row there. */
    private View openPage(int page, String orderId) throws Exception {
        logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_send).performClick();
        // Runs the tab switch's transaction now, so the send fragment has a view in which to find
        // the ViewPager.
        main.getSupportFragmentManager().executePendingTransactions();
        pages = main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_send).requireView().findViewById(R.id.vpList);
        // false switches without the scroll animation, so the page is current at once.
        pages.setCurrentItem(page, false);
        return waitForRow(page, orderId);
    }

    private View waitForRow(int page, String orderId) throws Exception {
        waitFor(() -> row(page, orderId) != null);
        return row(page, orderId);
    }

    /** The order's row on the page of the send tab (once the page is made), or null. */
    private View row(int page, String orderId) {
        // A page whose fragment has no view yet gives null here, so waitForRow keeps waiting
        // instead of throwing.
        View view = ((FragmentPagerAdapter) pages.getAdapter()).getItem(page).getView();
        return view == null ? null : OrderTabTest.row(view.findViewById(R.id.rvList), orderId);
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
        // Own-courier orders use a different detail route from the platform orders in
        // OrderTabTest, and they carry status rather than order_status.
        try (Response response = HttpRequestUtil.post("biz/other/order/detail", "{\"order_id\":\"" + orderId + "\"}").execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data");
        }
    }

    /** What the courier platform's quote for the order says of it (已发单 once sent). */
    private static String label(String orderId, String type) throws Exception {
        // Asks for quotes to address 1 and returns the label of the first item of the given type.
        // It returns null when no quote has that type.
        try (Response response = HttpRequestUtil.post("biz/v1/tong/order/getPrice",
                "{\"addr_id\":\"1\",\"order_id\":\"" + orderId + "\"}").execute()) {
            org.json.JSONArray quotes = new JSONObject(response.body().string()).getJSONObject("data").getJSONArray("items");
            for (int i = 0; i < quotes.length(); i++) {
                if (type.equals(quotes.getJSONObject(i).getString("type"))) return quotes.getJSONObject(i).getString("label");
            }
            return null;
        }
    }

    /**
     * optString gives an empty string for a missing field, so the check stays false until the
     * server sets the field.
     */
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
        // Order 101 is on page 0, not page 1, so each page lists only its own state.
        assertNull(row(1, "101"));
        pages.setCurrentItem(0, false);
        // jiedan accepts 101. The server sets status 5, the row leaves page 0, and the three title
        // totals move to 2, 2 and 9.
        tap(waitForRow(0, "101"), "jiedan");
        confirm();
        waitFor(() -> has("101", "status", "5"));
        waitFor(() -> row(0, "101") == null);
        waitFor(() -> "2".equals(total("待配")) && "2".equals(total("途中")) && "9".equals(total("全部")));
    }

    /** The total that the tab title shows above the title. */
    private String total(String title) {
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the title, and the first match
        // is taken. Its parent's child at index 1 must hold the total.
        ArrayList<View> found = new ArrayList<>();
        tab().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return ((TextView) ((ViewGroup) found.get(0).getParent()).getChildAt(1)).getText().toString();
    }

    @Test
    public void theShopDeliversItselfFromWhereItIs() throws Exception {
        // Location permission is granted first, so the own-delivery flow can read a fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(openPage(1, "102"), "setownpei");
        confirm();
        // The fix is pushed after the confirm. The server then records pei own, status 7, and the
        // latitude as the text 31.82.
        WWLocationClient.pushLocation(31.82, 117.23);
        waitFor(() -> has("102", "pei", "own"));
        assertEquals("7", order("102").getString("status"));
        assertEquals("31.82", order("102").getString("own_lat"));
    }

    @Test
    public void aRefundIsRefusedWithAReasonAndItsLogOpens() throws Exception {
        View row = openPage(4, "105");
        // refund_log opens a web page whose url joins Api.SCHEME, the base host without a scheme,
        // and /order/refund/ with the order id.
        tap(row, "refund_log");
        Intent log = shadowOf(main).getNextStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), log.getComponent().getClassName());
        assertEquals(Api.SCHEME + Api.BASE_URL_NOHTTP + "/order/refund/105", log.getStringExtra("url"));
        // The refusal takes a reason typed into its dialog. The server then sets refund_status 3
        // and the row leaves page 4.
        tap(row, "refund_refuse");
        Dialog reason = ShadowDialog.getLatestDialog();
        ((TextView) reason.findViewById(R.id.et_content)).setText("已按原样送达");
        reason.findViewById(R.id.positiveButton).performClick();
        waitFor(() -> has("105", "refund_status", "3"));
        waitFor(() -> row(4, "105") == null);
    }

    /** The send tab's fragment's view. */
    private View tab() {
        // Needs main, so openPage must have run first.
        return main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_send).requireView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The quote card of the courier platform on the page, or null. */
    private static View card(CreateNewOrderActivity create, String type) {
        // Each quote card carries its SendOrderInfo as the view tag. Views without one are
        // skipped, and the first card of the type wins.
        ViewGroup cards = create.findViewById(R.id.cl_order);
        for (int i = 0; i < cards.getChildCount(); i++) {
            Object quote = cards.getChildAt(i).getTag();
            if (quote instanceof SendOrderInfo && ((SendOrderInfo) quote).getType().equals(type)) return cards.getChildAt(i);
        }
        return null;
    }

    /** Taps a view whose click drops a second tap within 500 ms (Utils.isFastDoubleClick), after that time. */
    private static void slowTap(View view) {
        // Idling 500 ms moves the looper clock past the throttle window, and it also runs any
        // tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
    }

    /** Opens the page that the main screen (or the screen given) started last, with its intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> page) {
        // Takes the intent off the queue, so each call consumes one start. A different page class
        // fails the test here.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** Picks the address on the map page that the screen started and hands it back to the screen. */
    private static void pickOnMap(Activity screen, String address) {
        AddressChooseActivity map = follow(screen, AddressChooseActivity.class);
        // choose is called directly with the fixed point 31.83, 117.25. The page sets its result
        // from it, which back then delivers.
        map.choose(address, 31.83, 117.25);
        back(screen, map);
    }

    /** Hands the page's result back to the screen that started it, as the system does when the page closes. */
    private static void back(Activity screen, Activity page) {
        // The page's own intent stands for the request, so the screen matches the result to the
        // start it made. The code and data are what the page set.
        shadowOf(screen).receiveResult(page.getIntent(), shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    /** The list's row at the position, laid out now. */
    private static View at(RecyclerView list, int position) {
        // Calls row with an empty id only for its measure-and-layout step, and its result is
        // dropped.
        OrderTabTest.row(list, "");
        // Null when no row is bound at that position after layout, for example past the end of the
        // list.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps the view with the text in the latest dialog (a popup list's choice). */
    private static boolean tapText(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the dialog's whole decor view, so a popup list's choices are found, and only
        // the first match is tapped. It returns false when nothing matches yet, which lets waitFor
        // try again.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (!found.isEmpty()) found.get(0).performClick();
        return !found.isEmpty();
    }

    @Test
    public void anOrderIsCreatedForANewAddressAndShowsInTheList() throws Exception {
        openPage(1, "102");
        // ivAddOrder starts an empty creation page, whose sender address is filled with the shop's
        // default before the receiver is typed.
        tab().findViewById(R.id.ivAddOrder).performClick();
        CreateNewOrderActivity create = follow(main, CreateNewOrderActivity.class);
        waitFor(() -> text(create, R.id.tv_send_address).equals("中山路1号"));
        ((TextView) create.findViewById(R.id.et_receive_name)).setText("孔先生");
        ((TextView) create.findViewById(R.id.et_receive_phone_num)).setText("13900000020");
        create.findViewById(R.id.tv_receive_address).performClick();
        pickOnMap(create, "望江路88号");
        // Quotes appear once the receiver address is set, and the shansong card reports the
        // address as out of range.
        waitFor(() -> card(create, "dada") != null);
        assertEquals("超出配送范围", ((TextView) card(create, "shansong").findViewById(R.id.tv_canuse)).getText().toString());
        create.findViewById(R.id.tv_create_order).performClick();
        waitFor(create::isFinishing);
        // Pausing and resuming the main screen is relied on to reload the list, after which the
        // new order 107 shows on page 1.
        controller.pause().resume();
        waitForRow(1, "107");
        assertEquals("望江路88号", order("107").getString("address"));
        // The quote label for shunfeng marks order 107 as sent.
        assertEquals("已发单", label("107", "shunfeng"));
    }

    @Test
    public void aTipAndARemarkAreAddedToASentOrder() throws Exception {
        // tongfadan on 102 opens the creation page for that order, with its quotes.
        tap(openPage(1, "102"), "tongfadan");
        CreateNewOrderActivity create = follow(main, CreateNewOrderActivity.class);
        waitFor(() -> card(create, "dada") != null);
        // The send button is throttled, hence slowTap. Sending rebuilds the card with an add-tip
        // button, so the card is looked up again inside the wait.
        slowTap(card(create, "dada").findViewById(R.id.tv_btn));
        waitFor(() -> card(create, "dada") != null && card(create, "dada").findViewById(R.id.tv_add_tip).getVisibility() == View.VISIBLE);
        slowTap(card(create, "dada").findViewById(R.id.tv_add_tip));
        Dialog tip = ShadowDialog.getLatestDialog();
        // The 5 tip choice is picked, and the looper is idled so the choice is applied before
        // confirming. The server then holds 5.00.
        tip.findViewById(R.id.tv_tip_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tip.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> has("102", "third_tip_amount", "5.00"));

        // The remark page loads three tags. Taking the first and saving stores its text with a
        // trailing space.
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
        // Cancelling an own order takes a typed reason in a dialog. The server sets status 10 and
        // keeps the reason, and the row leaves page 0.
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
        // thired_send on order 106 opens the logistics page. Its first line is the carrier and
        // tracking number, followed by two track entries.
        tap(openPage(2, "106"), "thired_send");
        LogisticsDetailActivity logistics = follow(main, LogisticsDetailActivity.class);
        ViewGroup track = logistics.findViewById(R.id.llInfo);
        waitFor(() -> track.getChildCount() == 3);
        assertEquals("顺丰速运:SF1001", ((TextView) track.getChildAt(0)).getText().toString());
        assertEquals("快件到达合肥转运中心", ((TextView) track.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void theStatusIsSetByHand() throws Exception {
        // Tapping the status opens a picker. Position 2 is chosen and confirmed, then a second
        // dialog's positive button must be pressed before the server sets status 7, which moves
        // 102 to page 2.
        openPage(1, "102").findViewById(R.id.tv_delivery_status).performClick();
        Dialog states = ShadowDialog.getLatestDialog();
        at(states.findViewById(R.id.rv_list), 2).performClick();
        states.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        waitFor(() -> has("102", "status", "7"));
        pages.setCurrentItem(2, false);
        waitForRow(2, "102");
    }

    @Test
    public void theSearchFindsTheOrdersOfACustomer() throws Exception {
        openPage(1, "102");
        tab().findViewById(R.id.tv_search).performClick();
        OrderSearchThirdOrderActivity search = follow(main, OrderSearchThirdOrderActivity.class);
        EditText field = search.findViewById(R.id.et_search);
        // The search is run by the keyboard's search action and matches the customer name, so 102
        // comes back and 101 does not. The query becomes the one history tag.
        field.setText("郑女士");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.rvList);
        waitFor(() -> OrderTabTest.row(list, "102") != null);
        assertNull(OrderTabTest.row(list, "101"));
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.tflHistorySearch)).getChildCount());
    }

    @Test
    public void theAddressBookAddsPicksAndDeletesAndRefusesAnEmptyAddress() throws Exception {
        openPage(1, "102");
        tab().findViewById(R.id.ivAddOrder).performClick();
        CreateNewOrderActivity create = follow(main, CreateNewOrderActivity.class);
        create.findViewById(R.id.tvAddressList2).performClick();
        AddressListActivity book = follow(create, AddressListActivity.class);
        RecyclerView rows = book.findViewById(R.id.rvAddress);
        waitFor(() -> at(rows, 1) != null);
        book.findViewById(R.id.right_tv).performClick();
        EditAddressActivity editor = follow(book, EditAddressActivity.class);
        // Saving with empty fields is refused with a toast before anything is sent.
        editor.findViewById(R.id.btSave).performClick();
        assertEquals("请将内容填写完整", ShadowToast.getTextOfLatestToast());
        ((TextView) editor.findViewById(R.id.etName)).setText("二店");
        ((TextView) editor.findViewById(R.id.etPhoneNum)).setText("13800000002");
        ((TextView) editor.findViewById(R.id.etHouseNum)).setText("2楼");
        editor.findViewById(R.id.tvMap).performClick();
        // After the fields are filled and a place is picked on the map, save closes the editor.
        // Its result is handed to the book, which then lists a third row.
        pickOnMap(editor, "望江路88号");
        editor.findViewById(R.id.btSave).performClick();
        waitFor(editor::isFinishing);
        back(book, editor);
        waitFor(() -> at(rows, 2) != null);
        // Deleting row 1 leaves two rows, and the new address then sits at row 1. Picking it and
        // handing it back fills the creation page's sender fields.
        at(rows, 1).findViewById(R.id.tvDelete).performClick();
        waitFor(() -> at(rows, 2) == null);
        at(rows, 1).performClick();
        back(create, book);
        assertEquals("望江路88号", text(create, R.id.tv_send_address));
        assertEquals("二店", text(create, R.id.et_send_name));
    }

    @Test
    public void aNewOwnOrderPushReloadsTheSendTab() throws Exception {
        openPage(1, "102");
        // The order is created on the server directly, so only the pushed own-type
        // OrderRefreshEvent can make the tab show 107.
        HttpRequestUtil.post("biz/v1/tong/order/startOtherPlace", "{\"addr_id\":\"1\",\"username\":\"孔先生\","
                + "\"phone\":\"13900000020\",\"address\":\"望江路88号\",\"lat\":\"31.83\",\"lng\":\"117.25\","
                + "\"type_list\":[{\"type\":\"dada\"}]}").execute().close();
        EventBus.getDefault().post(new OrderRefreshEvent("107", 10, "own"));
        waitForRow(1, "107");
    }

    @Test
    public void withItsAutoAcceptOnANewOwnOrderPushAcceptsTheOrder() throws Exception {
        // With the third-order auto-receive switch on, the own-order push alone is enough for the
        // tab to accept 101.
        ValueStoreUtil.getInstance().putValue(ValueStoreUtil.KEY_AUTO_RECEIVE_ORDER_THIRD, true);
        openPage(0, "101");
        EventBus.getDefault().post(new OrderRefreshEvent("101", 10, "own"));
        waitFor(() -> has("101", "status", "5"));
        waitFor(() -> row(0, "101") == null);
    }

    @Test
    public void aDeliveryPlatformOrderIsShippedByExpress() throws Exception {
        logIn();
        // Built straight from its intent for platform order 2. The page is ready once its parcel
        // list has five children.
        WaiMaiLogisticsDetailActivity page = Robolectric.buildActivity(WaiMaiLogisticsDetailActivity.class,
                WaiMaiLogisticsDetailActivity.Companion.buildIntent(RuntimeEnvironment.getApplication(), "2")).setup().get();
        ViewGroup parcels = page.findViewById(R.id.llLogistics);
        waitFor(() -> parcels.getChildCount() == 5);
        page.findViewById(R.id.tvModify).performClick();
        // The tap and the search for the choice are repeated together inside the wait until the
        // popup shows the choice.
        waitFor(() -> {
            parcels.getChildAt(0).findViewById(R.id.tv_type).performClick();
            return tapText("中通快递");
        });
        ((TextView) parcels.getChildAt(0).findViewById(R.id.et_num)).setText("ZT2001");
        page.findViewById(R.id.tvConfirm2).performClick();
        ViewGroup track = page.findViewById(R.id.llInfo);
        waitFor(() -> track.getChildCount() == 1);
        assertEquals("中通快递:ZT2001", ((TextView) track.getChildAt(0)).getText().toString());
        // tvConfirm is throttled, hence slowTap. Shipping adds a second track line.
        slowTap(page.findViewById(R.id.tvConfirm));
        waitFor(() -> track.getChildCount() == 2);
        assertEquals("商家已发货", ((TextView) track.getChildAt(1).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void theSelfPickupAddressIsReplaced() throws Exception {
        logIn();
        ShopSettingActivity settings = Robolectric.buildActivity(ShopSettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_address).performClick();
        SetAddressActivity pickup = follow(settings, SetAddressActivity.class);
        RecyclerView list = pickup.findViewById(R.id.rvList);
        // The list's first row starts with the shop's address. Deleting clears that row in place,
        // then a map pick refills it and save sends it.
        waitFor(() -> at(list, 0) != null && ((TextView) at(list, 0).findViewById(R.id.tvAddress)).getText().toString().equals("中山路1号门店"));
        at(list, 0).findViewById(R.id.tvDelete).performClick();
        waitFor(() -> ((TextView) at(list, 0).findViewById(R.id.tvAddress)).getText().toString().isEmpty());
        at(list, 0).findViewById(R.id.tvAddress).performClick();
        pickOnMap(pickup, "长江路99号");
        at(list, 0).findViewById(R.id.tvSave).performClick();
        // The server must then hold exactly one pickup address, the new one.
        waitFor(() -> "[长江路99号]".equals(pickupAddresses()));
    }

    /** The self-pickup addresses that the server has. */
    private static String pickupAddresses() {
        // Posts an empty body and joins the addr fields in list form, for example [a, b]. Any
        // failure becomes an AssertionError so that this can run inside waitFor.
        try (Response response = HttpRequestUtil.post("biz/waimai/addr/items", "").execute()) {
            org.json.JSONArray items = new JSONObject(response.body().string()).getJSONObject("data").getJSONArray("items");
            ArrayList<String> addresses = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) addresses.add(items.getJSONObject(i).getString("addr"));
            return addresses.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theMapSearchHandsBackThePickedPlace() throws Exception {
        SearchMapActivity search = Robolectric.buildActivity(SearchMapActivity.class).setup().get();
        // The map search page hands the map pick back in its own result, under the extras Title
        // and lng.
        pickOnMap(search, "长江路99号");
        Intent place = shadowOf(search).getResultIntent();
        assertEquals("长江路99号", place.getStringExtra("Title"));
        // 117.25 is the longitude that pickOnMap always picks.
        assertEquals(117.25, place.getDoubleExtra("lng", 0), 0);
    }

    @Test
    public void aDeliveryPlatformOrderIsSentToACourier() throws Exception {
        logIn();
        // Only order_id and user_name are set on the Item before it goes into the intent.
        Item order = new Item();
        order.order_id = "2";
        order.user_name = "李女士";
        CreateNewOrderActivity create = Robolectric.buildActivity(CreateNewOrderActivity.class,
                CreateNewOrderActivity.buildIntent(RuntimeEnvironment.getApplication(), order, true)).setup().get();
        waitFor(() -> card(create, "dada") != null);
        slowTap(card(create, "dada").findViewById(R.id.tv_btn));
        waitFor(() -> card(create, "dada") != null && card(create, "dada").findViewById(R.id.tv_add_tip).getVisibility() == View.VISIBLE);
        // After sending through dada, that quote for order 2 is labelled as sent.
        assertEquals("已发单", label("2", "dada"));
    }

    @Test
    public void detailShowsTheOrder() throws Exception {
        logIn();
        ThreeOrderDetailActivity detail = Robolectric.buildActivity(ThreeOrderDetailActivity.class,
                ThreeOrderDetailActivity.buildIntent("102", RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = detail.findViewById(R.id.rvList);
        // The detail page lists the one order with the same row layout, so OrderTabTest.row finds
        // it by id.
        waitFor(() -> OrderTabTest.row(list, "102") != null);
        View row = OrderTabTest.row(list, "102");
        assertEquals("待配送", ((TextView) row.findViewById(R.id.tv_delivery_status)).getText().toString());
        assertEquals("郑女士", ((TextView) row.findViewById(R.id.tv_customer_name)).getText().toString());
    }
}
