/*
 * Wraps one connection attempt in a Callable, so JHBleManager's connect can run on an executor
 * thread and hand back a plain status string.
 */
package com.common.service.task;

import android.bluetooth.BluetoothDevice;

import com.common.bleutils.JHBleManager;

import java.util.concurrent.Callable;

/** Connects a paired printer: "success" or "failure". */
public class BleConnectTask implements Callable<String> {
    private final BluetoothDevice device;

    public BleConnectTask(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public String call() {
        return JHBleManager.getInstance().connect(device) ? "success" : "failure";
    }
}
