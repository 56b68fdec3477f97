/*
 * Wraps one ticket write in a Callable, so the send through JHBleManager runs on a worker thread.
 * Its "writeFailure" result lets the caller tell a failed write from the "failure" that
 * BleConnectTask returns.
 */
package com.common.service.task;

import android.bluetooth.BluetoothDevice;

import com.common.bleutils.JHBleManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Writes one copy of a ticket to the connected printer: "success" or "writeFailure". */
public class BlePrintTask implements Callable<String> {
    private final ArrayList<Byte> printData;
    private final BluetoothDevice device;

    public BlePrintTask(ArrayList<Byte> printData, BluetoothDevice device) {
        this.printData = printData;
        this.device = device;
    }

    @Override
    public String call() {
        // Copies the boxed list into the byte array that write needs, one element at a time.
        byte[] bytes = new byte[printData.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = printData.get(i);
        }
        return JHBleManager.getInstance().write(device, bytes) ? "success" : "writeFailure";
    }
}
