/*
 * When created, builds one BlePrinter row for each bonded device, marks the row whose address
 * equals the stored one as connected and gives it the stored count. The same row list is handed to
 * PrintAdapter, and onClickConnect acts on a row's connect flag as the adapter leaves it, walking
 * the list to keep a single printer on. Stored values go through ValueStoreUtil under its two
 * keys.
 */
package com.common.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.adapter.PrintAdapter;
import com.common.bleutils.JHBleManager;
import com.common.bleutils.ValueStoreUtil;
import com.common.service.BleService;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The print settings: the phone's paired Bluetooth printers (PrintAdapter). Turning one on saves its
 * address under "connectedBluetooth" and the copies count, as text, under "printCount", turns the
 * others off and has BleService connect it; turning it off forgets it. The count's - and + change
 * the saved count.
 */
public class PrintSettingActivity extends BaseActivity {
    /**
     * Shared with the adapter through addData, so state changes here show once the adapter is
     * notified.
     */
    private final List<BlePrinter> printers = new ArrayList<>();
    private PrintAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_setting);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.打印设置);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ValueStoreUtil store = ValueStoreUtil.getInstance();
        String connected = store.getValue(ValueStoreUtil.KEY_BLUETOOTH);
        String count = store.getValue(ValueStoreUtil.KEY_PRINT_COUNT);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // With no Bluetooth adapter, or no bonded devices, the list stays empty.
        Set<BluetoothDevice> devices = bluetooth == null ? null : bluetooth.getBondedDevices();
        if (devices != null) {
            for (BluetoothDevice device : devices) {
                // With no stored address, equals is false for every device, so no row starts
                // connected.
                boolean connect = device.getAddress().equals(connected);
                // A stored count of "3" goes to the matching row only; every other row, or that
                // row when no count is stored, starts at "1".
                printers.add(new BlePrinter(device, connect, connect && count != null ? count : "1"));
            }
        }
        adapter = new PrintAdapter(this);
        adapter.setDeviceType(true);
        adapter.addData(printers);
        adapter.setOnClickConnectListener((preconnect, current) -> onClickConnect((BlePrinter) current));
        // Saves the count of whichever row was changed last.
        adapter.setOnCountChangeListener((printInfo, c) -> store.putValue(ValueStoreUtil.KEY_PRINT_COUNT, String.valueOf(c)));
        RecyclerView list = findViewById(R.id.rv_print);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    private void onClickConnect(BlePrinter current) {
        ValueStoreUtil store = ValueStoreUtil.getInstance();
        // The row is now on: every other connected row is switched off, its count reset to "1" and
        // its socket closed, so at most one row stays connected.
        if (current.isConnect()) {
            for (BlePrinter printer : printers) {
                if (printer != current && printer.isConnect()) {
                    printer.setConnect(false);
                    printer.setCount("1");
                    JHBleManager.getInstance().disconnect(printer.device);
                }
            }
            store.putValue(ValueStoreUtil.KEY_BLUETOOTH, current.device.getAddress());
            // Stores the chosen row's count so printing uses the copies shown on it.
            store.putValue(ValueStoreUtil.KEY_PRINT_COUNT, current.getCount());
            // Started only after the address and count are saved.
            BleService.startActionConnect(this);
        } else {
            // Turning a row off removes the address but leaves the stored count.
            store.deleteValue(ValueStoreUtil.KEY_BLUETOOTH);
            JHBleManager.getInstance().disconnect(current.device);
        }
        // Refreshes every row, since other rows may have been switched off above.
        adapter.notifyDataSetChanged();
    }

    /** A paired device as a row of the list. */
    private static class BlePrinter implements PrintAdapter.PrintInfo {
        final BluetoothDevice device;
        private boolean connect;
        private String count;

        BlePrinter(BluetoothDevice device, boolean connect, String count) {
            this.device = device;
            this.connect = connect;
            this.count = count;
        }

        @Override
        public String getName() {
            // A device can report no name; its address is shown instead.
            return device.getName() == null ? device.getAddress() : device.getName();
        }

        @Override
        public boolean isConnect() {
            return connect;
        }

        @Override
        public void setConnect(boolean connect) {
            this.connect = connect;
        }

        @Override
        public String getCount() {
            return count;
        }

        @Override
        public void setCount(String count) {
            this.count = count;
        }
    }
}
