/*
 * Logs each arriving JPush notification. It posts a plain String event on EventBus when the title
 * contains one of two fixed prefixes. The first match wins, and other titles post nothing.
 */
package com.dorronor.waimaibiz.service;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "jyw";
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.d(TAG, "onNotifyMessageArrived: 收到一条消息...");
        Timber.d("onNotifyMessageArrived: %s",message);

        if (message.notificationTitle.contains("美团消息通知：")){
            // Subscribers receive a bare String, so they must subscribe to String events and
            // compare the value.
            EventBus.getDefault().post("event_meituan_notification");
        }else if (message.notificationTitle.contains("饿了么消息通知：")){
            EventBus.getDefault().post("event_eleme_notification");
        }

    }

}
