/*
 * Handles JPush broadcasts. Connection changes are logged. Registration broadcasts store the
 * registration ID and bind it on the server. Registration returns early, but every other action,
 * connection included, goes on to parse the push extras. The JSON "type" selects
 * OrderRefreshEvents posted on EventBus and an alert sound, played by starting MediaPlayerService
 * with the matching asset name. A NOTIFICATION_OPENED action also launches MainActivity carrying
 * the push extras. The field soundVoice carries the type from parsing to sound dispatch.
 */
package com.dorronor.waimaibiz.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * my jpush receiver
 */
public class JPushBroadcast extends BroadcastReceiver {

    private static final String TAG = "jyw";
    private NotificationManager nm;
    private Context mContext;
    private MediaPlayer mp;
    /**
     * Set only once the extras JSON parses and contains "type". dispatchSound reads whatever value
     * the field holds at that point.
     */
    String soundVoice = "";
   AssetFileDescriptor fileDescriptor=null;


    @Override
    public void onReceive(Context context, Intent intent) {


        if ( nm == null ) {
            nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // This branch does not return, so a connection broadcast still runs the extras handling
        // and sound dispatch below.
        if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())){
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE",false);
            Log.e("onServiceConnected","[MyReceiver]"+intent.getAction()+" connected:"+connected);
        }else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())){
            // The registration ID is stored and bound to the server only when the Hawk flag
            // "is_first_enter" is false, which MyApplication writes at the first start.
            if (!Hawk.get("is_first_enter", true)){
                // The ID goes both into the static Api field and into App, so later HTTP calls can
                // see it.
                Api.REGISTRATION_ID = intent.getExtras().getString("cn.jpush.android.REGISTRATION_ID");
                App.getInstance().setRegistrationID(Api.REGISTRATION_ID);
                requestRegister();
            }

            // The return keeps registration broadcasts away from notification parsing, sound and
            // activity launch.
            return;
        }


        Bundle bundle = intent.getExtras();

        mp = MyApplication.inIntMediaPlayer();

        // Any exception from parsing or dispatch is logged and not rethrown, so the MainActivity
        // launch below still runs.
        try {
            // Parsing runs before mContext is set and before the activity launch. A parse failure
            // therefore never blocks opening MainActivity.
            receivingNotification(context, bundle);
        } catch (Exception e) {
            Log.e(TAG, "receivingNotification failed", e);
        }


        mContext = context;

        // Only a tap on the notification opens the activity; other actions just refresh and play
        // sound.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            Intent i = new Intent(context, MainActivity.class);
            i.putExtras(bundle);
            // A receiver's context is not an Activity, so NEW_TASK is required to start an
            // activity from it.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    private void requestRegister(){
        // With no login token the bind call is skipped. The registration ID stays stored, but it
        // is not sent.
        if (TextUtils.isEmpty(Api.TOKEN)) return;
        // The bind request sends an empty body, and its result is only logged.
        HttpRequestUtil.httpRequest("biz/bind/bind","",new HttpRequestCallback(){
            @Override
            public void onSuccess(BizResponse response) {
                super.onSuccess(response);
                Log.e(JPushBroadcast.class.getSimpleName(),"onSuccess: " + response.error + ";" + response.message);

            }
        });
    }

    // 接收到通知
    private void receivingNotification(Context context, Bundle bundle) {
        // When extras is null or empty, parsing is skipped, but dispatchSound still runs with the
        // existing soundVoice.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        bundle.getString("cn.jpush.android.ALERT");
        bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");


        if (!TextUtils.isEmpty(extras)) {
            try {

                // This generic refresh (id "0", code 1) is posted before parsing. It therefore
                // fires for any non-empty extras, even malformed JSON.
                EventBus.getDefault().post(new OrderRefreshEvent("0", 1, "waimai"));//刷新

                JSONObject extrasJson = new JSONObject(extras);
                // getString throws JSONException when a key is missing. Because "type" is read
                // first, a payload without order_id or from still sets soundVoice and plays the
                // sound, but posts no order-specific event.
                soundVoice = extrasJson.getString("type");
                String orderId = extrasJson.getString("order_id");
                String from = extrasJson.getString("from");
                if ("newOrder".equals(soundVoice)) {
                    try {
                        // Example: order_id "123" posts an event with code 0. Values "0" or "-5"
                        // are only logged. "abc" throws NumberFormatException, caught below. An
                        // empty id short-circuits before parseInt.
                        if (!TextUtils.isEmpty(orderId)&&Integer.parseInt(orderId)>0){
                            EventBus.getDefault().post(new OrderRefreshEvent(orderId, 0,from));//刷新
                        }else{
                            Log.d(TAG, "receivingNotification: 新订单id == " + orderId );
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
                // Same id check as newOrder, but the refresh event uses code 10.
                if ("newT".equals(soundVoice)) {
                    try {
                        if (!TextUtils.isEmpty(orderId)&&Integer.parseInt(orderId)>0){
                            EventBus.getDefault().post(new OrderRefreshEvent(orderId, 10,from));//刷新
                        }else{
                            Log.d(TAG, "receivingNotification: 新订单id == " + orderId );
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dispatchSound(context, soundVoice);
    }

    private void dispatchSound(Context context, String soundVoice) {
        // An empty type starts no service.
        if (TextUtils.isEmpty(soundVoice)) return;
        Intent i = null;
        switch (soundVoice) {
            case "newOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_NEW_ORDER);
                break;
            case "newMsg":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_NEW_MSG);
                break;
            case "cancelOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_CANCEL_ORDER);
                break;

            case "yudingOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_BOOK_ORDER);
                break;

            case "tuiOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_REFUND_ORDER);
                break;

            case "cuiOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_URGED_ORDER);
                break;

            // Some types use literal asset names instead of constants. The name must match an
            // asset file, because playSound opens it with getAssets().openFd.
            case "newT":
                i = MediaPlayerService.buildIntent(context, "newT.mp3");
                break;
            case "cuiT":
                i = MediaPlayerService.buildIntent(context, "cuiT.mp3");
                break;
            case "tuiT":
                i = MediaPlayerService.buildIntent(context, "tuiT.mp3");
                break;
            case "unjiedanOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_UNJIEDAN_ORDER);
                break;
            case "autojiedanOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_AUTO_JIE_DAN_ORDER);
                break;
            case "autoOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_AUTO_ORDER);
                break;
            case "quxiao":
                i = MediaPlayerService.buildIntent(context, "quxiao.mp3");
                break;
            case "qishoyijiedan":
                i = MediaPlayerService.buildIntent(context, "qishoyijiedan.mp3");
                break;
            case "qishoweijiedan":
                i = MediaPlayerService.buildIntent(context, "qishoweijiedan.mp3");
                break;
            case "peisonxiadan":
                i = MediaPlayerService.buildIntent(context, "peisonxiadan.mp3");
                break;
            case "platagreeOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_PLAT_AGREE_ORDER);
                break;
            case "sysagreeOrder":
                i = MediaPlayerService.buildIntent(context, MediaPlayerService.SOUND_FILE_SYS_AGREE_ORDER);
                break;
            case "sanfangquxiao":
                i = MediaPlayerService.buildIntent(context, "sanfangquxiao.mp3");
                break;
                // Unknown types leave i null, so the method returns below without starting
                // anything.
                default:

                    break;
        }
        if (i == null) return;
        // From Android O, a service started from the background must be started as a foreground
        // service. MediaPlayerService calls startForeground in onCreate to meet this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(i);
        } else {
            context.startService(i);
        }
    }


    /**
     * Returns true only when the top activity of the first of up to 20 running tasks belongs to
     * this package. A null context, an empty task list or a null top activity all give false.
     */
    public boolean isAppInFront(Context mContext) {

        if (mContext != null) {
            ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskinfo = activityManager.getRunningTasks(20);
            if (taskinfo.size() > 0) {
                ComponentName componentInfo = taskinfo.get(0).topActivity;
                if (null != componentInfo) {
                    return componentInfo.getPackageName().equals(mContext.getPackageName());
                }
            }
        }
        return false;
    }

}
