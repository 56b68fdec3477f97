/*
 * Plays an order-alert sound and, when the app is in front, shows a confirm dialog for push
 * messages whose "type" entry names an order event. receivingNotification reads the type from the
 * message map, posts an OrderRefreshEvent on the EventBus for new orders, builds a shared
 * ConfirmDialog whose "查看" button opens MainActivity, and then picks an asset sound by the same
 * type. isAppInFront and isProcessForeground decide whether the dialog is shown at all. The type
 * lives in the soundVoice field, so the dialog step and the sound step read one shared value. One
 * reused MediaPlayer is reset before each sound.
 */
package com.dorronor.waimaibiz.service;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.dialog.ConfirmDialog;
import com.dorronor.waimaibiz.model.OrderRefreshEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyMessageReceiver {

    public static final String REC_TAG = "receiver";
    private MediaPlayer mp;
    private NotificationManager nm;
    String soundVoice = "";
    private Context mContext;

    /**
     * Returns true when the top activity of the first running task belongs to this app's package
     * and this process is currently in the foreground. It returns false for a null context, an
     * empty task list or a null top activity.
     */
    public boolean isAppInFront(Context context) {
        boolean isInFront = false;
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // Up to 20 tasks are fetched, but only the first one, the most recent, is checked.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(20);
            if (runningTaskInfos.size() > 0) {
                ComponentName componentName = runningTaskInfos.get(0).topActivity;
                if (componentName != null) {
                    if (componentName.getPackageName().equals(context.getPackageName())
                            && isProcessForeground()) {
                        isInFront = true;
                    } else {
                        isInFront = false;
                    }
                }
            } else {
                isInFront = false;
            }
        }
        return isInFront;
    }

    /**
     * getMyMemoryState fills info for the calling process, so this checks this app's own process
     * importance.
     */
    private static boolean isProcessForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }


    /**
     * Points at the asset for the current sound; it is set back to null before each lookup so an
     * earlier sound is never replayed by mistake.
     */
    AssetFileDescriptor fileDescriptor = null;

    private void receivingNotification(final Context context, Map<String, String> map,
                                       String title, String message) {
        if (null != map) {
            try {
                // A missing "type" entry leaves soundVoice null, so the equals call below throws;
                // the catch logs it, and TextUtils.isEmpty(null) then skips the sound.
                soundVoice = map.get("type");
                String order_id = map.get("order_id");
                String from=map.get("from");

                if (soundVoice.equals("newOrder")) {
                    // The refresh event is posted for each new order whether or not the app is in
                    // front, with 0 as its second argument; the cuiOrder and tuiOrder branches
                    // post none.
                    EventBus.getDefault().post(new OrderRefreshEvent(order_id,0,from));

                    // Without this check the dialog would also pop up while the app is in the
                    // background.
                    if (isAppInFront(MyApplication.GetInstance())) {
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(title);
                        confirmDialog.setMessage(message);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        // Both buttons dismiss only if the dialog is still showing, so a second
                        // tap does nothing.
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                                // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in
                                // need not be an Activity. The "type" extra tells MainActivity
                                // which event led here: 1 for newOrder, 2 for cuiOrder, 3 for
                                // tuiOrder.
                                Intent orderDeatilIntent = new Intent(context, MainActivity.class);
                                orderDeatilIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                orderDeatilIntent.putExtra("type", 1);
                                context.startActivity(orderDeatilIntent);
                            }
                        });
                        // The dialog comes from MyApplication, so it may already be on screen from
                        // an earlier message; it is then only refilled with the new caption and
                        // buttons, not shown a second time.
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            // TYPE_SYSTEM_ALERT lets the dialog be placed as a system-level window
                            // rather than inside an activity window, which on Android needs the
                            // overlay permission.
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }
                    }
                } else if (soundVoice.equals("cuiOrder")) {
                    if (isAppInFront(MyApplication.GetInstance())) {
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(title);
                        confirmDialog.setMessage(message);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                                Intent orderDeatilIntent = new Intent(context, MainActivity.class);
                                orderDeatilIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                orderDeatilIntent.putExtra("type", 2);
                                context.startActivity(orderDeatilIntent);
                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }

                    }
                } else if (soundVoice.equals("tuiOrder")) {
                    if (isAppInFront(MyApplication.GetInstance())) {
                        final ConfirmDialog confirmDialog = MyApplication.InintConfirmDialog();
                        confirmDialog.setCaption(title);
                        confirmDialog.setMessage(message);
                        confirmDialog.setCanceledOnTouchOutside(false);
                        confirmDialog.setNegativeButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                            }
                        });
                        confirmDialog.setPositiveButton("查看", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (confirmDialog != null && confirmDialog.isShowing()) {
                                    confirmDialog.dismiss();
                                    MyApplication.IsNullInintConfirmDialog();
                                }
                                Intent orderDeatilIntent = new Intent(context, MainActivity.class);
                                orderDeatilIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                orderDeatilIntent.putExtra("type", 3);
                                context.startActivity(orderDeatilIntent);
                            }
                        });
                        if (confirmDialog != null && !confirmDialog.isShowing()) {
                            confirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                            confirmDialog.show();
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The sound step runs after the dialog step and also covers newMsg and autoOrder, which
        // have a sound but no dialog.
        try {
            if (!TextUtils.isEmpty(soundVoice)) {
                // One player is created lazily and kept for all later calls.
                if (mp == null) {
                    mp = new MediaPlayer();
                }
                if (mp.isPlaying()) {
                    mp.stop();
                }
                // reset puts the player back into the idle state, where setDataSource is allowed;
                // without it a second sound would fail.
                mp.reset();
                fileDescriptor = null;
                if ("newOrder".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("neworder.mp3");

                } else if ("newMsg".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("newmsg.mp3");

                } else if ("cuiOrder".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("cuiorder.mp3");

                } else if ("tuiOrder".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("tuiorder.mp3");
                } else if ("autoOrder".equals(soundVoice)) {
                    fileDescriptor = context.getAssets().openFd("autoorder.mp3");
                }
                // A type with no matching asset, for example "other", returns here and plays
                // nothing.
                if (fileDescriptor == null) {
                    return;
                }
                if (fileDescriptor.getFileDescriptor() != null) {
                    // An asset lives inside the APK, so the descriptor points at the whole package
                    // file; the offset and length limit playback to that one asset.
                    mp.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                }
                // The player holds its own reference once setDataSource returns, so the descriptor
                // can be closed before prepare.
                fileDescriptor.close();
                // prepare runs synchronously on the calling thread before start.
                mp.prepare();
                mp.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
