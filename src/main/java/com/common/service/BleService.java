/*
 * Runs Bluetooth printer jobs on a background worker thread, either reconnecting to the saved
 * device or printing to it. The static start helpers build an intent tagged with an action and
 * start the service. onHandleIntent first checks that JHBleManager reports enabled, then loads the
 * device saved under "connectedBluetooth", then dispatches on the action. Printing reconnects once
 * if needed and then sends the byte buffer printCount times. Connecting tries up to three times.
 * Failures surface only as toasts posted to the main looper through the handler.
 */
package com.common.service;

import android.app.IntentService;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.bleutils.JHBleManager;
import com.common.bleutils.ValueStoreUtil;
import com.common.service.task.BleConnectTask;
import com.common.service.task.BlePrintTask;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.ArrayList;

/**
 * 蓝牙操作服务
 */
public class BleService extends IntentService {
    /**
     * onHandleIntent dispatches on these two action strings; an intent with any other action does
     * nothing.
     */
    private static final String ACTION_PRINT_ORDER = "com.dorronor.waimaibizsass.service.action.PRINT_ORDER";
    private static final String ACTION_CONNECT_BLE = "com.dorronor.waimaibizsass.service.action.CONNECT_BLE";
    
    /**
     * startActionPrint writes these extra keys and onHandleIntent reads them, so the two must stay
     * identical.
     */
    private static final String EXTRA_PRINT_DADA = "printData";
    private static final String EXTRA_PRINT_COUNT = "printCount";
    /**
     * Created in onHandleIntent before print can run; showTip depends on it being non-null.
     */
    private Handler handler;


    /**
     * The bytes travel as a Serializable ArrayList<Byte>, read back with getSerializableExtra and
     * a cast.
     */
    public static void startActionPrint(Context context, ArrayList<Byte> arrayList, int printCount) {
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_PRINT_ORDER);
        intent.putExtra(EXTRA_PRINT_DADA, arrayList);
        intent.putExtra(EXTRA_PRINT_COUNT, printCount);
        context.startService(intent);
    }

    /**
     * Carries no extras; the target device always comes from the stored "connectedBluetooth"
     * value.
     */
    public static void startActionConnect(Context context){
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_CONNECT_BLE);
        context.startService(intent);
    }

    /**
     * The name is given to the IntentService worker thread.
     */
    public BleService() {
        super("BleService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Returning here leaves handler unset, which is harmless because no tip is shown on this
        // path.
        if (!JHBleManager.getInstance().isEnable()) return;
        // onHandleIntent runs on the worker thread, while toasts must be shown from the main
        // thread, so tips are posted through a main-looper handler.
        handler = new Handler(Looper.getMainLooper());
        if (intent != null) {
            final String action = intent.getAction();
            // Both actions use the same stored device; if no device can be built from the stored
            // value, the intent is dropped silently.
            String connectedBluetooth= (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");
            BluetoothDevice device= Utils.buildInstance(connectedBluetooth);
            if (device==null) return;
            if (ACTION_CONNECT_BLE.equals(action)){
                // Three connection attempts; see connectBle.
                connectBle(device,3);
            }else if (ACTION_PRINT_ORDER.equals(action)){
                ArrayList<Byte> arrayList = (ArrayList<Byte>) intent.getSerializableExtra(EXTRA_PRINT_DADA);
                // A missing count defaults to one copy.
                int printCount=intent.getIntExtra(EXTRA_PRINT_COUNT, 1);
                print(device,arrayList,printCount);
            }
        }
    }

    private void print(BluetoothDevice device, ArrayList<Byte> arrayList,int printCount){
        try {
            boolean isConnected = JHBleManager.getInstance().isConnected(device);
            // Only one reconnect attempt is made here, unlike connectBle's three. Only a "failure"
            // result aborts with a toast; any other result goes on to print.
            if (!isConnected) {
                BleConnectTask connectTask = new BleConnectTask(device);
                String result = connectTask.call();
                if ("failure".equals(result)) {
                    showTip(R.string.重连失败);
                    return;
                }
            }
            // Each copy sends the whole buffer through a new task. A count of zero or less prints
            // nothing. A "writeFailure" does not stop the loop: with printCount 2 and the first
            // write failing, a toast appears and the second copy is still sent.
            for (int i = 0; i < printCount; i++) {
                BlePrintTask blePrintTask = new BlePrintTask(arrayList, device);
                String result = blePrintTask.call();
                if ("writeFailure".equals(result)) {
                    // Waits 500 ms before showing the failure tip.
                    Thread.sleep(500);
                    showTip(R.string.打印失败);
                }
            }
        } catch (Exception e) {
            // Any exception, including an interrupted sleep, abandons the remaining copies and
            // shows the print-failure tip.
            e.printStackTrace();
            showTip(R.string.打印失败);
        }
    }

    /**
     * Posts the toast to the main thread; safe to call from the worker thread once handler is set.
     */
    private void showTip(int strRes) {
        handler.post(() -> {
            Toast.makeText(BleService.this, strRes, Toast.LENGTH_SHORT).show();
        });

    }
    /**
     * Stops at the first "success". Any other result or an exception uses up one attempt, so
     * time=3 runs at most three tasks. The outcome is neither returned nor shown to the user.
     */
    private void connectBle(BluetoothDevice device,int time){
        for (int i=0;i<time;i++){
            try {
                BleConnectTask task = new BleConnectTask(device);
                String result = task.call();
                if ("success".equals(result)){
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
