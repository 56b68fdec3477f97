/*
 * Runs a repeating timer for bound clients: once a client calls startLoopMsg on the binder, a
 * background HandlerThread handles a message every 5000 ms and posts CallBack.onMessageRefreshed
 * onto the main thread. A client binds, gets MyMsgLooperService through MsgBinder.getService, sets
 * a CallBack and starts the loop. Each tick re-sends the next one, and onUnbind ends the loop by
 * quitting the thread.
 */
package com.dorronor.waimaibiz.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class MyMsgLooperService extends Service {

    private static final String TAG = "jyw";

    /**
     * Delay in milliseconds between two ticks of the loop.
     */
    private final int DURATION_TIME = 5000;

    public class MsgBinder extends Binder {

        public void startLoopMsg() {
            Log.d(TAG, "startLoopMsg: 开始循环获取消息..." + Thread.currentThread().getName());
            mHandlerThread = new HandlerThread("handlerThread");
            // Tied to the main looper so that the callback runs on the UI thread and not on the
            // worker thread.
            mHandler = new Handler(Looper.getMainLooper());

            // The thread must be started before getLooper, which is needed for the worker handler
            // below.
            mHandlerThread.start();

            mWorkHandler = new Handler(mHandlerThread.getLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    Log.d(TAG, "handleMessage: 处理消息...");
                    // callBack is read on every tick, so a callback set after the loop has started
                    // is picked up at the next tick.
                    if (callBack != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onMessageRefreshed();
                            }
                        });
                    }
                    // Re-sending from inside the handler is what keeps the loop going; message 1
                    // follows 5000 ms after this one is handled.
                    mWorkHandler.sendEmptyMessageDelayed(1, DURATION_TIME);
                }
            };

            // The first tick comes after 5000 ms, not at once.
            mWorkHandler.sendEmptyMessageDelayed(1, DURATION_TIME);
        }

        // 返回当前服务类的一个实例
        public MyMsgLooperService getService() {
            // 返回Service对象，方便外部调用Service中的方法
            return MyMsgLooperService.this;
        }
    }

    private HandlerThread mHandlerThread;
    private Handler mWorkHandler;
    private Handler mHandler;

    public interface CallBack {
        public void onMessageRefreshed();
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: 消息服务创建...");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(TAG, "onBind: 消息服务绑定方法执行...");
        return new MsgBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand: ");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d(TAG, "onUnbind: 解绑服务的被调用了");
        // the loop thread only exists once startLoopMsg has run
        if (mHandlerThread != null) {
            // quit drops the pending delayed message, so no further tick or callback follows.
            mHandlerThread.quit();
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: 销毁当前的msg service");
    }
}
