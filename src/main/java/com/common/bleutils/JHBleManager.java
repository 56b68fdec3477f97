package com.common.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The Bluetooth printers' connections: one serial-port (SPP) socket a paired device, kept open
 * between tickets.
 */
public class JHBleManager {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static JHBleManager instance;
    private final Map<String, BluetoothSocket> sockets = new HashMap<>();

    public static synchronized JHBleManager getInstance() {
        if (instance == null) {
            instance = new JHBleManager();
        }
        return instance;
    }

    /** Whether the phone has Bluetooth and it is on. */
    public boolean isEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public synchronized boolean isConnected(BluetoothDevice device) {
        BluetoothSocket socket = sockets.get(device.getAddress());
        return socket != null && socket.isConnected();
    }

    /** Opens the device's socket unless it is open; false when the printer can't be reached. */
    public synchronized boolean connect(BluetoothDevice device) {
        if (isConnected(device)) {
            return true;
        }
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            sockets.put(device.getAddress(), socket);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            return false;
        }
    }

    /** Sends the bytes to the connected device; false when it isn't connected or the write fails. */
    public synchronized boolean write(BluetoothDevice device, byte[] bytes) {
        BluetoothSocket socket = sockets.get(device.getAddress());
        if (socket == null) {
            return false;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            disconnect(device);
            return false;
        }
    }

    public synchronized void disconnect(BluetoothDevice device) {
        BluetoothSocket socket = sockets.remove(device.getAddress());
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
