// Pending (not compiled): moves to src/test/java when the message tab compiles, i.e. with the chat
// branch's Utils.goChatPage/MeituanMsgAdapter/ElemeMsgAdapter, a Utils.goChatPage(Context, MessageBean),
// MainActivity's addTab(R.id.tab_message, new MessageManagerFragment()) and the Message* files off the step list.
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import okhttp3.Response;

/** The message tab's notices: four pages of the shop's seeded messages, their unread counts, reading. */
public class MessageTabTest extends StandInTestBase {
    private MessageManagerFragment tab;

    /** Logs in, opens the main screen's message tab and its notices. */
    private void openNotices() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab = (MessageManagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_message);
        tab.getView().findViewById(R.id.title_tv).performClick();
    }

    /** Shows the page by its title and waits until it lists the rows; returns its list. */
    private ListView show(int title, Class<? extends Fragment> page, int rows) throws Exception {
        tab.getView().findViewById(title).performClick();
        ListView[] list = new ListView[1];
        waitFor(() -> {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f)) list[0] = f.getView().findViewById(R.id.list_view);
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == rows;
        });
        return list[0];
    }

    private String badge(int id) {
        TextView badge = tab.getView().findViewById(id);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The unread counts as the server keeps them. */
    private static Data unread() throws Exception {
        try (Response response = HttpRequestUtil.post("biz/shop/msg/items", "{\"type\":1}").execute()) {
            return new Gson().fromJson(response.body().string(), BizResponse.class).data;
        }
    }

    @Test
    public void eachPageListsItsMessagesWithTheUnreadCounts() throws Exception {
        openNotices();
        ListView orders = show(R.id.orderInfo, MessageOrderFragment.class, 3);
        assertEquals("订单2已支付，请尽快接单", ((Item) orders.getAdapter().getItem(0)).content);
        assertEquals("2 1 1 2", badge(R.id.orderInfo_msg) + " " + badge(R.id.evaluateInfo_msg) + " "
                + badge(R.id.complaintInfo_msg) + " " + badge(R.id.systemInfo_msg));
        show(R.id.evaluateInfo, MessageEvaluationFragment.class, 2);
        ListView complaints = show(R.id.complaintInfo, MessageComplainFragment.class, 1);
        assertEquals("新投诉", ((Item) complaints.getAdapter().getItem(0)).title);
        show(R.id.systemInfo, MessageSystemFragment.class, 2);
    }

    @Test
    public void tappingAnUnreadMessageMarksItReadAndTheCountDrops() throws Exception {
        openNotices();
        ListView orders = show(R.id.orderInfo, MessageOrderFragment.class, 3);
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread).getVisibility());
        orders.performItemClick(row, 0, 0);
        waitFor(() -> "1".equals(badge(R.id.orderInfo_msg)));
        assertEquals("1", unread().odrmsg_count);
        waitFor(() -> "1".equals(((Item) orders.getAdapter().getItem(0)).is_read));
    }

    @Test
    public void readAllClearsAPage() throws Exception {
        openNotices();
        show(R.id.systemInfo, MessageSystemFragment.class, 2);
        tab.getView().findViewById(R.id.tv_right_title).performClick();
        waitFor(() -> badge(R.id.systemInfo_msg).isEmpty());
        assertEquals("0", unread().sysmsg_count);
        assertEquals("2", badge(R.id.orderInfo_msg));
    }

    @Test
    public void theMessageScreenOfTheMineTabShowsTheCountsToo() throws Exception {
        logIn();
        MessageManagerActivity screen = Robolectric.buildActivity(MessageManagerActivity.class).setup().get();
        screen.findViewById(R.id.title_tv).performClick();
        TextView system = screen.findViewById(R.id.systemInfo_msg);
        waitFor(() -> "2".contentEquals(system.getText()));
        assertEquals("2", ((TextView) screen.findViewById(R.id.orderInfo_msg)).getText().toString());
    }
}
