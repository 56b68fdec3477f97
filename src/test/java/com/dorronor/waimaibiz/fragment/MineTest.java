/*
 * Drives the mine tab of MainActivity under Robolectric, and each test starts by logging in,
 * building the main screen, tapping the tab and waiting for the shop name to load. The tests check
 * the switches in the stores they write to: ValueStoreUtil, Hawk, MyApplication's static flag and
 * the window flags. They also reopen the tab to see each switch read back. Log out is followed
 * through its confirm dialog to the login screen and a refused server call. The location switch is
 * traced from the service it starts to the fixes the server stored and the static Api coordinates.
 */
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.JoinActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.service.ReportLocationService;
import com.google.gson.Gson;
import com.leyish.mapwrapper.location.WWLocationClient;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;

/** The mine tab of the main screen: its switches (the location report among them) and log out, against the stand-in. */
public class MineTest extends StandInTestBase {
    /**
     * The screen built by the latest openMineTab call. A second call replaces it, and the tests
     * read its started activities and services through shadowOf.
     */
    private MainActivity main;

    /**
     * keepScreenLongLight is static, so a test that turns it off would leave it off for later
     * tests in the same run. Setting it back to true after each test gives the switch test the
     * starting state it relies on.
     */
    @After
    public void keepTheScreenOnAgain() {
        MyApplication.keepScreenLongLight = true;
    }

    /** Logs in, opens the main screen and its mine tab, and waits for the shop's header. */
    private MineFragment openMineTab() throws Exception {
        logIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab click alone does not leave the fragment ready to look up. Idling the main looper
        // runs what the click posted before the fragment is looked up by its tag.
        main.findViewById(R.id.tab_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tab fragments are tagged "tab" followed by the tab's view id.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_mine);
        // The header is filled from a request, so its showing the server's shop name marks that
        // the tab has loaded.
        waitFor(() -> "小河边外卖店".equals(mine.tvShopName.getText().toString()));
        return mine;
    }

    @Test
    public void eachSwitchIsSavedAndReadBack() throws Exception {
        MineFragment mine = openMineTab();
        // Each switch is clicked once. The asserts below show that the first four start off and
        // end on, while the screen-light switch starts on and ends off.
        mine.tbSet.performClick();
        mine.tbAutoReceive.performClick();
        mine.tbAutoReceiveThird.performClick();
        mine.tbReportLocation.performClick();
        mine.tbScreenLongLight.performClick();
        ValueStoreUtil store = ValueStoreUtil.getInstance();
        // tbSet's click is checked in two stores: autoPrint in ValueStoreUtil and auto in Hawk.
        assertEquals(true, store.getValue("autoPrint"));
        assertEquals(true, Hawk.get("auto"));
        assertEquals(true, store.getValue("autoReceiveOrder"));
        assertEquals(true, store.getValue("autoReceiveOrderThird"));
        assertEquals(true, store.getValue("reportLocation"));
        assertFalse(MyApplication.keepScreenLongLight);
        // Turning the light off must also clear FLAG_KEEP_SCREEN_ON on the main screen's window,
        // not only the static flag. Masking the flags gives 0 once that bit is gone.
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals("请开启屏幕常亮", ShadowToast.getTextOfLatestToast());

        // Reopening logs in again and builds a fresh MainActivity, so the checked states below are
        // read back from the stores and not from the old views.
        MineFragment again = openMineTab();
        assertTrue(again.tbSet.isChecked() && again.tbAutoReceive.isChecked() && again.tbAutoReceiveThird.isChecked()
                && again.tbReportLocation.isChecked());
        assertFalse(again.tbScreenLongLight.isChecked());
    }

    @Test
    public void theJoinPageStaysOpen() throws Exception {
        MineFragment mine = openMineTab();
        mine.getView().findViewById(R.id.ll_join).performClick();
        Intent join = shadowOf(main).getNextStartedActivity();
        assertEquals(JoinActivity.class.getName(), join.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(JoinActivity.class, join).setup().get().isFinishing());
    }

    @Test
    public void logOutReturnsToTheLoginAndTheOldTokenIsRefused() throws Exception {
        MineFragment mine = openMineTab();
        // The back button only asks first. The positive button of the dialog it shows performs the
        // log out.
        mine.getView().findViewById(R.id.bt_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // peek leaves the intent queued, so the get on the next line still receives it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After log out, a shop call must be answered with error 101, the refusal that the test
        // name ties to the old token.
        try (Response answer = HttpRequestUtil.post("biz/shop/shop/info", "{}").execute()) {
            assertTrue(answer.body().string().contains("\"error\":\"101\""));
        }
    }

    @Test
    public void reportLocationSendsEachFixWithItsTimeUntilSwitchedOff() throws Exception {
        MineFragment mine = openMineTab();
        // This fix is pushed before the switch is on and before the service exists. The first
        // stored report is still expected to carry it.
        WWLocationClient.pushLocation(30.5, 114.25);
        // Seconds since the epoch, the unit in which the stored dateline is compared below.
        long before = System.currentTimeMillis() / 1000;
        // Draining the queue makes the next getNextStartedService return the service that the
        // switch starts.
        while (shadowOf(main).getNextStartedService() != null) {
            // the services the main screen started before the switch (the printer's)
        }
        mine.tbReportLocation.performClick();
        Intent started = shadowOf(main).getNextStartedService();
        assertEquals(ReportLocationService.class.getName(), started.getComponent().getClassName());
        // Robolectric only records the start. The service is built from that intent, and its
        // create and startCommand steps run here by hand.
        ServiceController<ReportLocationService> service =
                Robolectric.buildService(ReportLocationService.class, started).create().startCommand(0, 1);
        assertEquals("114.25", waitForLocation("30.5").lng);
        // Besides reporting, the service copies each fix into the static Api.lat and Api.lng.
        assertEquals(30.5, Api.lat, 0);
        WWLocationClient.pushLocation(31.75, 117.5);
        Data last = waitForLocation("31.75");
        assertEquals("117.5", last.lng);
        // The dateline must fall between the second taken before the switch and now, so it is the
        // fix time in seconds. For example, before = 1000 accepts 1000 up to the current second.
        assertTrue(Long.parseLong(last.dateline) >= before && Long.parseLong(last.dateline) <= System.currentTimeMillis() / 1000);
        assertEquals(117.5, Api.lng, 0);

        // Emptied so that the next stopped service is the one the switch stops.
        while (shadowOf(main).getNextStoppedService() != null) {
            // the stop of the main screen's start, when the switch was off
        }
        mine.tbReportLocation.performClick();
        assertEquals(ReportLocationService.class.getName(), shadowOf(main).getNextStoppedService().getComponent().getClassName());
        // Once the service is destroyed, a further fix pushed and run on the main looper must not
        // reach Api.lat, which keeps the last reported 31.75.
        service.destroy();
        WWLocationClient.pushLocation(20, 110);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.75, Api.lat, 0);
    }

    /** Waits until the shop's last location that the stand-in stored has this latitude, and returns it. */
    private static Data waitForLocation(String lat) throws InterruptedException {
        // The condition lambda cannot assign a local variable, so each poll's result is carried
        // out through an AtomicReference.
        AtomicReference<Data> last = new AtomicReference<>();
        waitFor(() -> {
            // Each check asks the server again for the shop's stored location. A null data counts
            // as not yet stored.
            try (Response answer = HttpRequestUtil.post("standin/location", "{}").execute()) {
                last.set(new Gson().fromJson(answer.body().string(), BizResponse.class).data);
            } catch (IOException e) {
                // A failed request ends the wait with this unchecked error instead of counting as
                // a false check.
                throw new UncheckedIOException(e);
            }
            return last.get() != null && lat.equals(last.get().lat);
        });
        return last.get();
    }
}
