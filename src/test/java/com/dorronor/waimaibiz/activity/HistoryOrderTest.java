/*
 * Tests the order history screen end to end with Robolectric: openHistory logs in, builds the main
 * screen, taps the shop tab and its history icon, then builds HistoryOrderActivity from the intent
 * the main screen recorded. Helpers find a pager tab's RecyclerView by its fragment tag, force a
 * layout so rows exist as children, read each row's order id, and tap a row or one of its tagged
 * buttons to capture the screen it starts. The fields mainController, controller and history are
 * set only by openHistory, so every test calls it before using them. The filter, search,
 * comment-reply and paging tests all reuse these helpers.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.TimePickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.Item;
import com.common.activity.WaiMaiLogisticsDetailActivity;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

/** The history of orders (reached from the shop tab), its filter and search, and the actions of its rows, against the stand-in server. */
public class HistoryOrderTest extends StandInTestBase {
    /**
     * Kept so closeMain can take the main screen through its closing lifecycle; it stays null
     * until openHistory builds it.
     */
    private ActivityController<MainActivity> mainController;
    private ActivityController<HistoryOrderActivity> controller;
    private HistoryOrderActivity history;

    /** The main screen leaves EventBus, as it does when it closes. */
    @After
    public void closeMain() {
        // The null check covers a test that fails before openHistory built the main screen.
        if (mainController != null) mainController.pause().stop().destroy();
    }

    /** Logs in, opens the shop tab, taps 历史订单 and waits for the done orders. */
    private void openHistory() throws Exception {
        logIn();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        tap(main.findViewById(R.id.tab_shop));
        // Main-screen tab fragments are found by the tag "tab" plus the tab's view id; requireView
        // throws if that fragment has no view yet.
        tap(main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_shop).requireView().findViewById(R.id.iv_history));
        // Robolectric records started activities but does not launch them, so the history screen
        // is built from the recorded intent and gets the extras the main screen put in it.
        controller = Robolectric.buildActivity(HistoryOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        history = controller.get();
        // The first tab's list fills only some time after setup, so the tests wait for at least
        // one id before reading the list.
        waitFor(() -> !ids(page(0)).isEmpty());
    }

    /**
     * Idling the main looper after the click runs the work the click posted, such as fragment
     * transactions and activity starts, before the next step.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the history's tab. */
    private RecyclerView page(int tab) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id plus
        // the position; a page the pager has not created has no fragment, and the lookup then
        // throws.
        return list(history, "android:switcher:" + R.id.view_page + ":" + tab);
    }

    private static RecyclerView list(FragmentActivity screen, String fragmentTag) {
        return screen.getSupportFragmentManager().findFragmentByTag(fragmentTag).requireView().findViewById(R.id.rvList);
    }

    /** The ids of the orders in the list, laid out now, from the top. */
    static List<String> ids(RecyclerView list) {
        // Robolectric does not lay views out on its own, so the list gets a fixed 1080 by 40000
        // pixel frame; only rows bound inside that height become children and are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView id = list.getChildAt(i).findViewById(R.id.tv_order_id);
            // Rows without tv_order_id are skipped, and the "单号：" prefix is stripped, so "单号：104"
            // yields "104".
            if (id != null) ids.add(id.getText().toString().replace("单号：", ""));
        }
        return ids;
    }

    static View row(RecyclerView list, String orderId) {
        // The id's position in ids() is used as a child index, which matches only while every
        // child carries an order id; an absent id gives -1, for which getChildAt returns null.
        return list.getChildAt(ids(list).indexOf(orderId));
    }

    /** Taps the order's row (or its button with the key) and returns the screen it starts. */
    private static Intent open(Activity screen, RecyclerView list, String orderId, String button) {
        View row = row(list, orderId);
        // A null button taps the whole row; otherwise the tap goes to the row's view tagged with
        // that key.
        tap(button == null ? row : row.findViewWithTag(button));
        // getNextStartedActivity removes the intent from Robolectric's queue, so each open reads
        // exactly the start its own tap caused.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theShopTabsHistoryListsTheFinishedOrdersOfEachSourceByTypeAndOpensThem() throws Exception {
        openHistory();
        // The first tab mixes sources in this order; the next lines show that the source picks the
        // detail screen: 3 opens OrderDetailActivity, 17 opens ThreeOrderDetailActivity, and 12
        // opens the dine-in detail.
        assertEquals(Arrays.asList("104", "3", "12", "17"), ids(page(0)));
        assertEquals(OrderDetailActivity.class.getName(), open(history, page(0), "3", null).getComponent().getClassName());
        assertEquals(ThreeOrderDetailActivity.class.getName(), open(history, page(0), "17", null).getComponent().getClassName());
        Intent dineIn = open(history, page(0), "12", null);
        TangShiOrderDetailActivity detail = DineInTest.openDetail(dineIn);
        RecyclerView card = detail.findViewById(R.id.rvList);
        assertEquals("B1", ((TextView) card.getChildAt(0).findViewById(R.id.tv_table_num)).getText().toString());

        ((ViewPager) history.findViewById(R.id.view_page)).setCurrentItem(1);
        // After the pager changes page, that page's list loads later, so the test waits for the
        // exact ids instead of asserting at once.
        waitFor(() -> ids(page(1)).equals(Arrays.asList("14", "15", "19")));
        ((ViewPager) history.findViewById(R.id.view_page)).setCurrentItem(2);
        waitFor(() -> ids(page(2)).equals(Arrays.asList("13", "16", "18")));
    }

    @Test
    public void theFilteredSourceAndDaysNarrowTheLists() throws Exception {
        openHistory();
        tap(history.findViewById(R.id.right_tv));
        // The filter is started for a result; its intent is kept so the result delivered later
        // matches this request.
        Intent asked = shadowOf(history).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked).setup().get();
        tap(filter.findViewById(R.id.tv_type_waimai));
        tap(filter.findViewById(R.id.tvStartTime));
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new GregorianCalendar(2023, 10, 16, 12, 0).getTime());
        tap(filter.findViewById(R.id.tvEndTime));
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new GregorianCalendar(2023, 10, 15, 12, 0).getTime());
        tap(filter.findViewById(R.id.tvComplete));
        assertEquals("请选择正确到时间", ShadowToast.getTextOfLatestToast());
        tap(filter.findViewById(R.id.tvStartTime));
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new GregorianCalendar(2023, 10, 11, 12, 0).getTime());
        tap(filter.findViewById(R.id.tvComplete));
        assertTrue(filter.isFinishing());

        // The result is delivered between pause and resume, the way the history receives it when
        // the filter screen closes.
        controller.pause();
        shadowOf(history).receiveResult(asked, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        controller.resume();
        // Waimai orders within 11 to 15 November leave only order 3 on the first tab and order 15
        // on the second.
        waitFor(() -> ids(page(0)).equals(Arrays.asList("3")));
        waitFor(() -> ids(page(1)).equals(Arrays.asList("15")));
    }

    /** Opens the search from the history and searches the text; returns the search page once it lists the orders. */
    private OrderSearchActivity search(String text, String... orderIds) throws Exception {
        tap(history.findViewById(R.id.tv_search));
        // The search page is built from the intent the history recorded.
        OrderSearchActivity search = Robolectric.buildActivity(OrderSearchActivity.class, shadowOf(history).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        field.setText(text);
        // The editor action stands in for the keyboard's search key, which starts the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait needs the ids in exactly the given order, with no extra rows.
        waitFor(() -> ids(found(search)).equals(Arrays.asList(orderIds)));
        return search;
    }

    private static RecyclerView found(OrderSearchActivity search) {
        // The results list is the rvList inside fm_container.
        return search.findViewById(R.id.fm_container).findViewById(R.id.rvList);
    }

    @Test
    public void searchListsTheMatchingOrdersWhoseDineInButtonsAct() throws Exception {
        openHistory();
        OrderSearchActivity search = search("A3", "11");
        RecyclerView found = found(search);
        tap(row(found, "11").findViewWithTag("jiedan"));
        // Waiting until the row no longer shows the jiedan button proves the action's answer came
        // back and the row was redrawn.
        waitFor(() -> row(found, "11").findViewWithTag("jiedan") == null);
        assertEquals("用餐中", ((TextView) row(found, "11").findViewById(R.id.tv_order_status_label)).getText().toString());
        EditText field = search.findViewById(R.id.et_search);
        field.setText("王先生");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The same list object is read again, so a second search replaces its rows instead of
        // opening a new page.
        waitFor(() -> ids(found).equals(Arrays.asList("3")));
    }

    @Test
    public void aDeliveryOrderFoundIsSentToCouriersOrShippedAndShowsItsRidersLog() throws Exception {
        // A delivery row for order 2 is inserted before login, so the order carries it when it is
        // listed; closing the response frees the connection.
        HttpRequestUtil.post("standin/insert", "{\"table\":\"delivery\",\"row\":{\"order_id\":\"2\",\"type\":\"dada\","
                + "\"title\":\"达达\",\"num\":\"1\",\"price\":\"5.00\",\"tip\":\"0\",\"status\":\"1\"}}").execute().close();
        openHistory();
        OrderSearchActivity search = search("李女士", "2");
        Intent send = open(search, found(search), "2", "tongfadan");
        assertEquals(CreateNewOrderActivity.class.getName(), send.getComponent().getClassName());
        // The order goes to CreateNewOrderActivity as the serialized Item under "orderInfo", plus
        // the isWaiMai flag.
        assertEquals("2", ((Item) send.getSerializableExtra("orderInfo")).order_id);
        assertTrue(send.getBooleanExtra("isWaiMai", false));
        Intent ship = open(search, found(search), "2", "thired_send");
        assertEquals(WaiMaiLogisticsDetailActivity.class.getName(), ship.getComponent().getClassName());
        assertEquals("2", ship.getStringExtra("orderId"));
        // The wuliu_log button passes a url ending in the order's path, /order/wuliu/2.
        assertTrue(open(search, found(search), "2", "wuliu_log").getStringExtra("url").endsWith("/order/wuliu/2"));
    }

    @Test
    public void aCommentIsRepliedFromItsOrderAndThenShowsAsReplied() throws Exception {
        openHistory();
        // Order 3's replyComment button starts the reply screen with comment_id "1".
        Intent reply = open(history, page(0), "3", "replyComment");
        assertEquals("1", reply.getStringExtra("comment_id"));
        EvaluationReplyActivity replying = Robolectric.buildActivity(EvaluationReplyActivity.class, reply).setup().get();
        ((EditText) replying.findViewById(R.id.et_reply)).setText("谢谢惠顾");
        tap(replying.findViewById(R.id.bt_submit));
        waitFor(replying::isFinishing);
        // Pausing and resuming the history acts like returning to it from the reply screen; the
        // row then shows the seeComment button in place of the reply.
        controller.pause().resume();
        waitFor(() -> row(page(0), "3").findViewWithTag("seeComment") != null);
        Intent see = open(history, page(0), "3", "seeComment");
        assertTrue(see.getBooleanExtra("viewComment", false));
    }

    @Test
    public void aLongHistoryComesInPages() throws Exception {
        // Eight extra finished waimai orders, 200 to 207, get datelines that fall by one each:
        // 1699000000 down to 1698999993.
        for (int i = 0; i < 8; i++) {
            HttpRequestUtil.post("standin/insert", "{\"table\":\"order\",\"row\":{\"order_id\":\"" + (200 + i)
                    + "\",\"shop_id\":\"1\",\"from\":\"waimai\",\"order_status\":\"8\",\"products\":[],\"dateline\":\"" + (1699000000 - i) + "\"}}").execute().close();
        }
        openHistory();
        // With the eight extra orders the first tab holds twelve, but only the first ten rows
        // arrive before more are loaded.
        assertEquals(10, ids(page(0)).size());
        ((SmartRefreshLayout) page(0).getParent()).autoLoadMore();
        waitFor(() -> ids(page(0)).size() == 12);
        // Orders 206 and 207 have the two oldest datelines, 1698999994 and 1698999993, so they are
        // the two rows the second load appends.
        assertEquals(Arrays.asList("206", "207"), ids(page(0)).subList(10, 12));
    }
}
