/*
 * Checks the prepaid send-package pages against seeded server data. Each test logs in and opens
 * the money log with an empty intent. The records and recharge pages are reached by tapping the
 * log's views and building each activity from the intent the tap started. Lists are awaited by
 * item count, and date ranges go through the page's time pickers. After failed recharges the
 * account is read back from the server, to show that its count is unchanged.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.activity.ChatPagesTest.row;
import static com.dorronor.waimaibiz.activity.ChatPagesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.biz.httputils.HttpRequestUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Response;

/**
 * The prepaid send packages against the stand-in's seed: the money log (opened as the mine tab's
 * row opens it, with no extras), the send records and the recharge page that it opens.
 */
public class FadaPagesTest extends StandInTestBase {
    private FadaMoneyLogActivity log;

    @Before
    public void openMoneyLog() throws IOException {
        logIn();
        log = Robolectric.buildActivity(FadaMoneyLogActivity.class, new Intent()).setup().get();
    }

    @Test
    public void moneyLogListsSeededEntriesByDateRange() throws Exception {
        RecyclerView list = log.findViewById(R.id.rvList);
        // Also waits on the left-count text, because the next assertion reads it and a full list
        // does not show that the text has been filled.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && !shown(log, R.id.tv_left_count).isEmpty());
        assertEquals("发单剩余次数：58", shown(log, R.id.tv_left_count));
        // March keeps two of the three seeded entries, shown as -30.00 then +150.00; clearing the
        // range below brings all three back.
        pickRange(log, "2024-03-01", "2024-03-31");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("-30.00", "+150.00"), amounts(list));
        assertEquals("2024-03-01 - 2024-03-31", shown(log, R.id.tv_selected_time));
        log.findViewById(R.id.iv_clear_time).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void recordsListSeededEntriesByDateRange() throws Exception {
        // The log's right_tv opens the records page; its four seeded rows drop to two, -1 and +50,
        // for April.
        FadaRecordActivity records = open(R.id.right_tv, FadaRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        pickRange(records, "2024-04-01", "2024-04-30");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("-1", "+50"), amounts(list));
    }

    @Test
    public void packagesListAndPayingByAppLeavesThemUnpaid() throws Exception {
        FadaRechargeActivity recharge = open(R.id.tv_recharge, FadaRechargeActivity.class);
        RecyclerView list = recharge.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("50次", text(row(list, 1), R.id.tv_count));
        // Row 1 is the 50次 package; selecting it sets the price in tv_money to ¥120.00.
        row(list, 1).performClick();
        assertEquals("¥120.00", shown(recharge, R.id.tv_money));
        // Paying with zfb ends in the toast 支付取消 and with wx in 支付失败. The page stays open and the
        // server's num stays 58, the same count the log showed.
        recharge.findViewById(R.id.layout_pay_type_zfb).performClick();
        recharge.findViewById(R.id.tv_recharge).performClick();
        waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        recharge.findViewById(R.id.layout_pay_type_wx).performClick();
        recharge.findViewById(R.id.tv_recharge).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        assertEquals("58", account().get("num").getAsString());
    }

    @Test
    public void rechargeNeedsPackageAndMethodAndBalanceThatCoversThePrice() throws Exception {
        FadaRechargeActivity recharge = open(R.id.tv_recharge, FadaRechargeActivity.class);
        RecyclerView list = recharge.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The recharge tap checks in order: with no package it shows 请选择充值套餐, and with a package
        // but no method it shows 请选择充值方式. Balance against money 0.00 gives 余额不足 only after the
        // server answers, leaving num at 58.
        recharge.findViewById(R.id.tv_recharge).performClick();
        assertEquals("请选择充值套餐", ShadowToast.getTextOfLatestToast());
        row(list, 0).performClick();
        recharge.findViewById(R.id.tv_recharge).performClick();
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());
        recharge.findViewById(R.id.layout_pay_type_balance).performClick();
        recharge.findViewById(R.id.tv_recharge).performClick();
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(recharge.isFinishing());
        assertEquals("58", account().get("num").getAsString());
        assertEquals("0.00", account().get("money").getAsString());
    }

    /** The page that the money log's view opens. */
    private <T extends Activity> T open(int view, Class<T> page) {
        // Consumes the next started intent, so each call must follow exactly one start. The
        // class-name check fails the test here if the view opened a different page.
        log.findViewById(view).performClick();
        Intent intent = shadowOf(log).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Picks the start and then the end date in the pickers that the page's time view opens. */
    private static void pickRange(Activity page, String start, String end) throws Exception {
        // Both dates are parsed as yyyy-MM-dd. The second select reads the latest dialog again, so
        // it acts on whatever picker is showing after the first selection.
        page.findViewById(R.id.tv_time).performClick();
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new SimpleDateFormat("yyyy-MM-dd").parse(start));
        ((TimePickerView) ShadowDialog.getLatestDialog()).select(new SimpleDateFormat("yyyy-MM-dd").parse(end));
    }

    private static List<String> amounts(RecyclerView list) {
        List<String> amounts = new ArrayList<>();
        // Reads tv_money at every adapter position in order, so the result compares directly with
        // an expected list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) amounts.add(text(row(list, i), R.id.tv_money));
        return amounts;
    }

    /** The shop's package account on the server. */
    private static JsonObject account() throws IOException {
        // Posts an empty body and returns the answer's data object, or null if the answer has no
        // data member. Try-with-resources closes the response after its body is read.
        try (Response response = HttpRequestUtil.post("biz/fapackage/info", "").execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class).getAsJsonObject("data");
        }
    }

    /** The text of the page's view. */
    private static String shown(Activity page, int id) {
        // Casts to TextView, so the id must name a TextView or one of its subclasses.
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
