/*
 * Drives printing through the app's screens and BleService. @Before pairs one printer through
 * Robolectric's Bluetooth shadows and routes what is written to its socket into `printed`. Tests
 * share the printer choice through ValueStoreUtil's connectedBluetooth and printCount values, set
 * either by the settings page or by saveThePrinter. Connecting and printing start as BleService
 * intents, which runBleService replays in order before polling for the outcome. Ticket text is
 * checked by decoding getPrintData's bytes as GBK.
 */
package com.common.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.bleutils.JHBleManager;
import com.common.bleutils.ValueStoreUtil;
import com.common.bleutils.print.TangShiOrderPrint;
import com.common.service.BleService;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.StandInTestBase;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/**
 * Bluetooth printing: the print settings connect a paired printer, the main screen connects the saved one,
 * an order's ticket is printed. Robolectric's Bluetooth shadows stand in for the paired printer; what the
 * app writes to its socket is kept in `printed`.
 */
public class PrintTest extends StandInTestBase {
    /**
     * Must be six colon-separated hex pairs, since getRemoteDevice rejects any other form. The
     * tests also save it as connectedBluetooth.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    /** A dine-in order's detail, as biz/dinein/order/detail answers it. */
    private static final String ORDER = "{\"day_num\":\"7\",\"pei_type\":\"1\",\"online_pay\":\"1\",\"dateline\":\"1700049600\","
            + "\"intro\":\"少放辣\",\"amount\":\"60.00\",\"products\":[{\"basket_title\":\"1号篮子\",\"product\":["
            + "{\"product_name\":\"红烧肉\",\"product_number\":\"2\",\"product_price\":\"28.00\"},"
            + "{\"product_name\":\"米饭\",\"product_number\":\"2\",\"product_price\":\"2.00\"}]}]}";
    private final Context app = RuntimeEnvironment.getApplication();
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private BluetoothDevice printer;

    @Before
    public void pairThePrinter() throws IOException {
        ShadowBluetoothAdapter bluetooth = shadowOf(BluetoothAdapter.getDefaultAdapter());
        bluetooth.setEnabled(true);
        printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        shadowOf(printer).setName("小票打印机");
        // It is the only bonded device, so it is row 0 of the settings list.
        bluetooth.setBondedDevices(new HashSet<>(Collections.singletonList(printer)));
        // Overriding the three-argument write keeps the bytes here instead of sending them into a
        // pipe, so no PipedInputStream needs to be connected.
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream() {
            @Override
            public void write(byte[] b, int off, int len) {
                printed.write(b, off, len);
            }
        });
    }

    @After
    public void letThePrinterGo() {
        // The manager keeps its sockets from one test to the next.
        JHBleManager.getInstance().disconnect(printer);
    }

    /** Runs the BleService intents started so far, one after the other as the service does, until done. */
    private void runBleService(BooleanSupplier done) throws InterruptedException {
        ServiceController<BleService> service = Robolectric.buildService(BleService.class).create();
        Intent intent;
        // getNextStartedService removes each intent it returns, so intents from an earlier call
        // are not run twice. Start ids count up from 1, as the system numbers starts.
        for (int id = 1; (intent = shadowOf((android.app.Application) app).getNextStartedService()) != null; id++) {
            service.withIntent(intent).startCommand(0, id);
        }
        // Polls the condition, since the connection or the bytes may arrive after startCommand has
        // returned.
        waitFor(done);
    }

    /**
     * Writes the same two keys the settings page writes, with the copy count kept as text.
     */
    private static void saveThePrinter(String copies) {
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", ADDRESS);
        ValueStoreUtil.getInstance().putValue("printCount", copies);
    }

    @Test
    public void theSettingsPageConnectsAndSavesAPairedPrinter() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        // Runs the tab switch's pending main-thread work so ll_print_set is present before it is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_print_set).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(PrintSettingActivity.class, open).setup().get().findViewById(R.id.rv_print);
        View row = list.getChildAt(0);
        assertEquals("小票打印机", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.iv_connect).performClick();
        // The address and the copy count 1 are saved by the click itself, before any BleService
        // intent has run.
        assertEquals(ADDRESS, ValueStoreUtil.getInstance().getValue("connectedBluetooth"));
        assertEquals("1", ValueStoreUtil.getInstance().getValue("printCount"));
        runBleService(() -> JHBleManager.getInstance().isConnected(printer));

        // Lets the connection's main-thread updates run. The row is fetched again because the list
        // may have rebound it.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.iv_add).performClick();
        assertEquals("2", ValueStoreUtil.getInstance().getValue("printCount"));
    }

    @Test
    public void theMainScreenConnectsTheSavedPrinter() throws Exception {
        saveThePrinter("1");
        logIn();
        // Setting up the main screen is what starts the BleService connect intent for the saved
        // address.
        Robolectric.buildActivity(MainActivity.class).setup();
        runBleService(() -> JHBleManager.getInstance().isConnected(printer));
    }

    @Test
    public void anOrderTicketIsPrintedAsManyTimesAsTheCopiesCount() throws Exception {
        saveThePrinter("2");
        TangShiOrderPrint ticket = new TangShiOrderPrint(new Gson().fromJson(ORDER, TangShiOrderDetailBean.class));
        // print queues the job for BleService. getPrintData builds one copy's bytes without
        // sending them.
        ticket.print(app);
        ArrayList<Byte> one = ticket.getPrintData(app);
        // With two copies, the printer must receive at least twice one copy's length before the
        // comparison below.
        runBleService(() -> printed.size() >= 2 * one.size());

        byte[] copy = new byte[one.size()];
        for (int i = 0; i < copy.length; i++) copy[i] = one.get(i);
        ByteArrayOutputStream twice = new ByteArrayOutputStream();
        twice.write(copy);
        twice.write(copy);
        // Exact equality means two identical copies were written back to back, with nothing else
        // between or around them.
        assertArrayEquals(twice.toByteArray(), printed.toByteArray());
        String text = new String(copy, "GBK");
        // 56.00 is 2 × 28.00 for 红烧肉 and 4.00 is 2 × 2.00 for 米饭. Their sum is the 60.00 amount.
        for (String part : new String[]{"订单号：11-15#7", "红烧肉", "x2", "56.00", "米饭", "4.00", "合计", "60.00", "少放辣"}) {
            assertTrue(part, text.contains(part));
        }
    }

    @Test
    public void aTicketHeadsItsBasketsOnlyWhenThereAreSeveral() throws Exception {
        assertFalse(ticketText(ORDER).contains("1号篮子"));
        // The replacement closes the first basket's product list and appends a second basket
        // holding one 可乐.
        String text = ticketText(ORDER.replace("]}]}", "]},{\"basket_title\":\"2号篮子\",\"product\":["
                + "{\"product_name\":\"可乐\",\"product_number\":\"1\",\"product_price\":\"3.00\"}]}]}"));
        // Each basket title must come before its own products and after the previous basket's
        // products.
        assertTrue(text.indexOf("1号篮子") < text.indexOf("红烧肉"));
        assertTrue(text.indexOf("红烧肉") < text.indexOf("2号篮子") && text.indexOf("2号篮子") < text.indexOf("可乐"));
    }

    /**
     * Decodes one copy's bytes as GBK so tests can search the ticket's text, without sending
     * anything to the printer.
     */
    private String ticketText(String order) throws Exception {
        ArrayList<Byte> data = new TangShiOrderPrint(new Gson().fromJson(order, TangShiOrderDetailBean.class)).getPrintData(app);
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = data.get(i);
        return new String(bytes, "GBK");
    }

    @Test
    public void anUnreachablePrinterShowsTheReconnectFailure() throws Exception {
        saveThePrinter("1");
        // Closing the shadow socket before printing makes the app's connection fail, so the job
        // must end in the 重连失败 toast.
        printer.createRfcommSocketToServiceRecord(UUID.randomUUID()).close();
        new TangShiOrderPrint(new Gson().fromJson(ORDER, TangShiOrderDetailBean.class)).print(app);
        runBleService(() -> "重连失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, printed.size());
    }

    @Test
    public void withNoPairedPrinterTheSettingsPageSaysSo() {
        // Replaces the @Before pairing with an empty bonded set, so the page has no printer to
        // list.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>());
        PrintSettingActivity page = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        assertEquals("没有已配对的蓝牙打印机", ((TextView) page.findViewById(R.id.tv_tip)).getText().toString());
    }
}
