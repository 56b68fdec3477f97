/*
 * Tests the main screen's message tab: openTab logs in, builds MainActivity, clicks the message
 * tab and keeps its MessageManagerFragment, and openNotices then opens the notices part. show
 * clicks one of the four page titles and waits until that page's ListView reaches a row count,
 * badge reads a count from the tab, and unread asks the server directly so the shown counts can be
 * checked against what it stores. The fields controller and tab are set only by openTab, and
 * closeMain tears the screen down after each test. Later tests open a WeChat group conversation
 * and the same counts from the mine tab.
 */
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static com.dorronor.waimaibiz.activity.ChatPagesTest.row;
import static com.dorronor.waimaibiz.activity.ChatPagesTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.ElemeContactDialogueActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.service.MyMsgLooperService;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Response;

/**
 * The message tab: four pages of the shop's seeded notices, their unread counts, reading; the WeChat
 * groups and their conversations.
 */
public class MessageTabTest extends StandInTestBase {
    private ActivityController<MainActivity> controller;
    private MessageManagerFragment tab;

    /** The screen leaves EventBus, as it does when it closes. */
    @After
    public void closeMain() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Logs in and opens the main screen's message tab. */
    private void openTab() throws Exception {
        logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment is found by the tag "tab" plus the tab's view id.
        tab = (MessageManagerFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_message);
    }

    /** The tab's notices. */
    private void openNotices() throws Exception {
        openTab();
        tab.getView().findViewById(R.id.title_tv).performClick();
    }

    /** Shows the page by its title and waits until it lists the rows; returns its list. */
    private ListView show(int title, Class<? extends Fragment> page, int rows) throws Exception {
        tab.getView().findViewById(title).performClick();
        // A one-element array lets the lambda store the list it finds, since a lambda can only use
        // effectively final locals.
        ListView[] list = new ListView[1];
        waitFor(() -> {
            // Each check scans the child fragments again, because the page may be added only after
            // the title click.
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f)) list[0] = f.getView().findViewById(R.id.list_view);
            }
            // The list counts only once its adapter is set and holds exactly the expected rows.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == rows;
        });
        return list[0];
    }

    private String badge(int id) {
        TextView badge = tab.getView().findViewById(id);
        // A hidden badge reads as an empty string, so a page with no count is told apart from one
        // showing a number.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The unread counts as the server keeps them. */
    private static Data unread() throws Exception {
        // try-with-resources closes the response once its body is parsed into BizResponse.
        try (Response response = HttpRequestUtil.post("biz/shop/msg/items", "{\"type\":1}").execute()) {
            return new Gson().fromJson(response.body().string(), BizResponse.class).data;
        }
    }

    @Test
    public void eachPageListsItsMessagesWithTheUnreadCounts() throws Exception {
        openNotices();
        ListView orders = show(R.id.orderInfo, MessageOrderFragment.class, 3);
        assertEquals("订单2已支付，请尽快接单", ((Item) orders.getAdapter().getItem(0)).content);
        // Badges in the order orders, evaluations, complaints, system: the order page lists three
        // messages but shows 2, so its count covers unread rows only.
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
        // getView with no recycled view builds a fresh row for position 0 instead of reading a
        // laid-out child.
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_unread).getVisibility());
        orders.performItemClick(row, 0, 0);
        // Reading one message drops the order badge from 2 to 1, the server's odrmsg_count agrees,
        // and the item's is_read changes to "1".
        waitFor(() -> "1".equals(badge(R.id.orderInfo_msg)));
        assertEquals("1", unread().odrmsg_count);
        waitFor(() -> "1".equals(((Item) orders.getAdapter().getItem(0)).is_read));
    }

    @Test
    public void readAllClearsAPage() throws Exception {
        openNotices();
        show(R.id.systemInfo, MessageSystemFragment.class, 2);
        // Read-all works on the page showing now, here the system page.
        tab.getView().findViewById(R.id.tv_right_title).performClick();
        waitFor(() -> badge(R.id.systemInfo_msg).isEmpty());
        assertEquals("0", unread().sysmsg_count);
        // Only the system page is cleared; the order badge keeps its 2.
        assertEquals("2", badge(R.id.orderInfo_msg));
    }

    @Test
    public void aWechatGroupOpensItsConversationWhereATextIsSent() throws Exception {
        openTab();
        tab.getView().findViewById(R.id.tv_chat_title).performClick();
        RecyclerView groups = tab.getView().findViewById(R.id.rvChatMessage);
        // The groups load later, so the test waits until both are listed.
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        // Row 0 is the newest group, whose name and last message are checked.
        View newest = row(groups, 0);
        assertEquals("张女士", text(newest, R.id.tv_name));
        assertEquals("晚上十点", text(newest, R.id.tvMsg));
        newest.performClick();

        Application app = RuntimeEnvironment.getApplication();
        // Android hands the chat page's bound service's binder to it; Robolectric needs it given.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyMsgLooperService.class),
                Robolectric.setupService(MyMsgLooperService.class).onBind(null));
        // The conversation is built from the intent the main screen recorded when the group was
        // tapped.
        ElemeContactDialogueActivity chat = Robolectric.buildActivity(ElemeContactDialogueActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.rv_msg);
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("今天营业到几点？", text(row(messages, 0), R.id.tv_recever_text));
        EditText input = chat.findViewById(R.id.et_input);
        input.setText("好的，稍后见");
        // The send action on the input sends the text as the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> messages.getAdapter().getItemCount() == 3);
        // The sent text becomes the third row, position 2, in the sender's text view.
        assertEquals("好的，稍后见", text(row(messages, 2), R.id.tv_send_text));
    }

    @Test
    public void theMessageScreenOfTheMineTabShowsTheCountsToo() throws Exception {
        openTab();
        controller.get().findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mine tab's fragment is found by the same tag scheme as the message tab.
        controller.get().getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_mine).requireView()
                .findViewById(R.id.ll_my_message).performClick();
        // The message screen is built from the intent the mine tab recorded.
        MessageManagerActivity screen = Robolectric.buildActivity(MessageManagerActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.title_tv).performClick();
        TextView system = screen.findViewById(R.id.systemInfo_msg);
        // getText returns a CharSequence, so contentEquals compares it with "2" without converting
        // it to a String first.
        waitFor(() -> "2".contentEquals(system.getText()));
        assertEquals("2", ((TextView) screen.findViewById(R.id.orderInfo_msg)).getText().toString());
    }
}
