/*
 * Checks the paths driven by pushes under Robolectric: a message or notification delivered through
 * JPushInterface reaches the app, and the test then looks at the services the application started,
 * the order tab's list, or the order's status on the server. openMainAndAddOrder9 logs in, builds
 * MainActivity, takes the order tab's fragment and waits for order 1 to show before inserting
 * order 9, so order 9 appears only after something reloads the list. The @Before hook resumes push
 * and records each source a MediaPlayer opens into played; @After destroys any main screen a test
 * built. Sound is checked by building MediaPlayerService from an intent and counting the entries
 * in played.
 */
package com.dorronor.waimaibiz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.HttpRequestUtil;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.LoginTest;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.fragment.OrderTabTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.Charset;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import okhttp3.Response;

/**
 * Pushes through the JPush stand-in: a new order's alert and the order tab's reload, auto accept, auto print of a
 * dine-in order, an opened notification, the registration id's binding, and the alert service's poll for new orders.
 */
public class PushTest extends StandInTestBase {
    /**
     * A new-order push for order 9 from the delivery side, shared by the tests that expect order 9
     * to appear.
     */
    private static final String NEW_ORDER = "{\"type\":\"newOrder\",\"order_id\":\"9\",\"from\":\"waimai\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    /** The sounds' sources that the players took. */
    private final List<Object> played = new ArrayList<>();
    /**
     * Stays null in tests that never build the main screen; closeMain then skips it.
     */
    private ActivityController<MainActivity> controller;
    private OrderMangerFragment tab;

    /** Push is on, as a login leaves it (another test's logout may have stopped it), and the players are heard. */
    @Before
    public void resumePushAndListenToThePlayers() {
        JPushInterface.resumePush(app);
        // Every player gets a 300 ms sound with no preparation delay, and its source is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    @After
    public void closeMain() {
        // The screen goes through pause, stop and destroy in lifecycle order.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Logs in, opens the main screen on the order tab, then order 9 comes in to accept on the server. */
    private void openMainAndAddOrder9() throws Exception {
        logIn();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        tab = (OrderMangerFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_order);
        // Waiting for order 1 first proves the tab's first load is done before order 9 is
        // inserted.
        waitFor(() -> shows("1"));
        HttpRequestUtil.post("standin/insert", "{\"table\":\"order\",\"row\":{\"order_id\":\"9\",\"shop_id\":\"1\","
                + "\"from\":\"waimai\",\"type\":\"meituan\",\"order_status\":\"0\",\"pei_type\":\"1\",\"day_num\":\"9\","
                + "\"refund_status\":\"0\",\"amount\":\"5.00\",\"contact\":\"吴先生\",\"mobile\":\"13900000009\",\"addr\":\"金寨路9号\","
                + "\"dateline\":\"1700002000\",\"products\":[{\"basket_title\":\"1号篮子\",\"product\":[{\"pid\":\"2\","
                + "\"product_name\":\"米饭\",\"product_number\":\"1\",\"product_price\":\"2.00\",\"product_prices\":\"2.00\"}]}]}}").execute().close();
    }

    /** Whether the page of orders to accept shows the order. */
    private boolean shows(String orderId) {
        // Page 0 of the tab's fragment list holds the orders to accept; row() returns null when no
        // row shows the id, and requireView throws if that page has no view yet.
        return OrderTabTest.row((RecyclerView) tab.getmFragmentList().get(0).requireView().findViewById(R.id.rvList), orderId) != null;
    }

    private static String status(String orderId) throws Exception {
        // Reads data.order_status from the detail answer; a missing field throws JSONException.
        try (Response response = HttpRequestUtil.post("biz/waimai/order/detail", "{\"order_id\":\"" + orderId + "\"}").execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data").getString("order_status");
        }
    }

    private Intent startedService(Class<?> service) {
        // Returns the first started service whose component is that class, or null if none was
        // started.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (intent.getComponent().getClassName().equals(service.getName())) return intent;
        }
        return null;
    }

    @Test
    public void aNewOrderPushPlaysTheAlertAndTheOrderShows() throws Exception {
        openMainAndAddOrder9();
        JPushInterface.deliverMessage(app, "您有新的订单", NEW_ORDER);
        waitFor(() -> shows("9"));
        Intent alert = startedService(MediaPlayerService.class);
        // The app starts the alert service with the new-order sound named in "soundName".
        assertEquals(MediaPlayerService.SOUND_FILE_NEW_ORDER, alert.getStringExtra("soundName"));

        // startCommand(0, 1) passes flags 0 and start id 1; after it, exactly one sound source has
        // been opened.
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class, alert).create().startCommand(0, 1);
        assertEquals(1, played.size());
        service.destroy();
        // The push alone does not accept the order: it stays at status "0".
        assertEquals("0", status("9"));
    }

    @Test
    public void withAutoAcceptOnANewOrderIsAccepted() throws Exception {
        // The auto-accept setting is stored before the main screen opens, and the test waits until
        // the server shows order 9 at status "1".
        ValueStoreUtil.getInstance().putValue(ValueStoreUtil.KEY_AUTO_RECEIVE_ORDER, true);
        openMainAndAddOrder9();
        JPushInterface.deliverNotification(app, "新订单", "您有新的订单", NEW_ORDER);
        waitFor(() -> {
            try {
                return "1".equals(status("9"));
            } catch (Exception e) {
                // status() declares Exception, so a failed request is rethrown as AssertionError
                // to fail the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void withAutoPrintOnANewDineInOrdersTicketIsPrinted() throws Exception {
        ValueStoreUtil.getInstance().putValue(ValueStoreUtil.KEY_AUTO_PRINT, true);
        openMainAndAddOrder9();
        // The ticket below must contain a dish the test never inserted, so order 11 has to be on
        // the server already.
        JPushInterface.deliverMessage(app, "您有新的订单", "{\"type\":\"newOrder\",\"order_id\":\"11\",\"from\":\"dinein\"}");
        waitFor(() -> ticket() != null);
        assertTrue(ticket().contains("宫保鸡丁"));
    }

    /** The text of the ticket sent to the printer, null before one is. */
    @SuppressWarnings("unchecked")
    private String ticket() {
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (!intent.hasExtra("printData")) continue;
            // The print data travels as a serialized ArrayList of Byte; it is copied into an array
            // and decoded as GBK, so Chinese text in the ticket reads back as written.
            ArrayList<Byte> data = (ArrayList<Byte>) intent.getSerializableExtra("printData");
            byte[] bytes = new byte[data.size()];
            for (int i = 0; i < bytes.length; i++) bytes[i] = data.get(i);
            return new String(bytes, Charset.forName("GBK"));
        }
        return null;
    }

    @Test
    public void aPushWithNoOrderIdOnlyRefreshes() throws Exception {
        ValueStoreUtil.getInstance().putValue(ValueStoreUtil.KEY_AUTO_RECEIVE_ORDER, true);
        openMainAndAddOrder9();
        // With auto-accept on, a push with no order_id still reloads the list, yet neither order 9
        // nor order 1 leaves status "0".
        JPushInterface.deliverMessage(app, "您有新的订单", "{\"type\":\"newOrder\",\"from\":\"waimai\"}");
        waitFor(() -> shows("9"));
        assertEquals("0", status("9"));
        assertEquals("0", status("1"));
    }

    @Test
    public void openingTheNotificationShowsTheOrderTab() throws Exception {
        logIn();
        JPushInterface.openNotification(app, "催单", "顾客催单了", "{\"type\":\"cuiOrder\",\"order_id\":\"5\",\"from\":\"waimai\"}");
        // Runs what opening the notification posted, so the start of the main screen is queued.
        shadowOf(Looper.getMainLooper()).idle();
        // Past what an earlier test's late answer may have started (a "101" opens the login).
        Intent open;
        // Takes started intents off the queue until a MainActivity start or the end of the queue.
        do {
            open = shadowOf(app).getNextStartedActivity();
        } while (open != null && !MainActivity.class.getName().equals(open.getComponent().getClassName()));
        assertNotNull(open);
        controller = Robolectric.buildActivity(MainActivity.class, open).setup();
        tab = (OrderMangerFragment) controller.get().getSupportFragmentManager().findFragmentByTag("tab" + R.id.tab_order);
        assertTrue(tab.isVisible());
        // A push of type cuiOrder opens page index 3 of the order tab's pager.
        assertEquals(3, tab.getViewPage().getCurrentItem());
    }

    @Test
    public void theRegistrationIdIsBoundOnce() throws Exception {
        logIn();
        JPushInterface.deliverRegistrationId(app, "reg-1");
        // Waits for any binding and then requires exactly one, so a second binding of the same id
        // would fail the test.
        waitFor(() -> bound().length() > 0);
        assertEquals("[\"reg-1\"]", bound().toString());
    }

    @Test
    public void aRegistrationIdThatCameBeforeTheLoginIsBoundByIt() throws Exception {
        // The id arrives with no one logged in; only the login that follows binds it.
        JPushInterface.deliverRegistrationId(app, "reg-2");
        NewLoginActivity login = LoginTest.logInWith(MOBILE, PASSWD);
        waitFor(login::isFinishing);
        assertEquals("[\"reg-2\"]", bound().toString());
    }

    private static org.json.JSONArray bound() {
        // The request body is empty; the answer's data.items lists the bound ids.
        try (Response response = HttpRequestUtil.post("standin/bind", "").execute()) {
            return new JSONObject(response.body().string()).getJSONObject("data").getJSONArray("items");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theAlertServiceStopsBeforeItPlayedASound() {
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class).create();
        // The player refuses a call in the wrong state, as a device's does.
        shadowOf((MediaPlayer) ReflectionHelpers.getField(service.get(), "mediaPlayer"))
                .setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        service.destroy();
    }

    @Test
    public void theAlertServicePollsForNewOrdersAndPlaysTheirSound() throws Exception {
        logIn();
        ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class,
                MediaPlayerService.buildIntent(app, MediaPlayerService.SOUND_FILE_CHECK)).create().startCommand(0, 1);
        Looper player = null;
        // The poll runs on the looper of the thread named "playerThread"; if no such thread
        // exists, player stays null and the next line fails.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("playerThread".equals(looper.getThread().getName())) player = looper;
        }
        // That looper's clock is moved ahead by TIME_DELAY so the delayed poll runs; the test then
        // waits for the single sound it plays.
        shadowOf(player).idleFor(Duration.ofMillis(MediaPlayerService.TIME_DELAY));
        waitFor(() -> played.size() == 1);
        service.destroy();
    }
}
