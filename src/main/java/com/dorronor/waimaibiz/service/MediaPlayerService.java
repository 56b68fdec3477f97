/*
 * A foreground service that plays order alert sounds from assets and, between sounds, polls the
 * server for new orders every 30 seconds. Each start command raises a generation counter and
 * clears pending work on the player thread. It then either schedules a poll (null intent or
 * "check") or plays the named file. Polls run as CheckOrderTask on a HandlerThread. A positive
 * new-order count messages MainHandler on the main thread, which plays a sound, and onCompletion
 * schedules the next poll. Play and poll thus alternate in one chain. MainHandler.generation lets
 * an in-flight poll drop itself once a newer start has replaced its chain.
 */
package com.dorronor.waimaibiz.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单播报服务
 */
public class MediaPlayerService extends Service implements MediaPlayer.OnCompletionListener {
    /**
     * A sentinel soundName meaning "schedule a poll", not a file to play.
     */
    public static final String SOUND_FILE_CHECK = "check";
    protected static final long TIME_DELAY = 30000;// 30秒轮询一次;
    public static final String TAG = "MediaPlayerService";
    /**
     * Same value as the literal 12 passed to startForeground in setNotification.
     */
    public static final int FORIGN_SERVICE_NOTIFICATION = 12;
    public static final String NOTIFICATION_CHANNEL = "notificationChannel";
    /**
     * These names are resolved as asset files by playSound, not as raw resources.
     */
    public static final String SOUND_FILE_NEW_ORDER = "neworder.mp3";
    public static final String SOUND_FILE_CANCEL_ORDER = "cancelOrder.mp3";
    public static final String SOUND_FILE_BOOK_ORDER = "yudingOrder.mp3";
    public static final String SOUND_FILE_REFUND_ORDER = "tuiorder.mp3";
    public static final String SOUND_FILE_URGED_ORDER = "cuiorder.mp3";
    public static final String SOUND_FILE_UNJIEDAN_ORDER = "unjiedanOrder.mp3";
    public static final String SOUND_FILE_AUTO_JIE_DAN_ORDER = "autojiedanOrder.mp3";
    public static final String SOUND_FILE_AUTO_ORDER = "autoorder.mp3";
    public static final String SOUND_FILE_PLAT_AGREE_ORDER = "platagreeOrder.mp3";
    public static final String SOUND_FILE_SYS_AGREE_ORDER = "sysagreeOrder.mp3";
    public static final String SOUND_FILE_NEW_MSG = "newmsg.mp3";


    /**
     * Runs CheckOrderTask, so the blocking network call in execute() stays off the main thread.
     */
    private HandlerThread playerThread;
    private MediaPlayer mediaPlayer;

    //异步线程新建的handler
    private Handler mediaHandler;

    /**
     * Built on the main thread in onCreate, so its handleMessage, and thus playSound, runs there.
     */
    private MainHandler mainHandler;

    /**
     * handleIntent reads the "soundName" extra. The value "check" schedules a poll, and any other
     * name is played.
     */
    public static Intent buildIntent(Context context, String soundFileName) {
        Intent i = new Intent(context, MediaPlayerService.class);
        i.putExtra("soundName", soundFileName);
        return i;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported; the service is used only through start commands.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // startForeground is reached during onCreate, soon after startForegroundService, which
        // Android requires for foreground services.
        setNotification();
        playerThread = new HandlerThread("playerThread");
        playerThread.start();
        mediaHandler = new Handler(playerThread.getLooper());
        mainHandler = new MainHandler(this);

        mediaPlayer = new MediaPlayer();
        // The completion callback is what restarts polling after each sound.
        mediaPlayer.setOnCompletionListener(this);
    }

    private void setNotification() {
        // 创建 Notification Channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.订单通知);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL, name, importance);
            mChannel.setDescription(getString(R.string.请开启订单通知));
            // Register the channel with the system. You can't change the importance
            // or other notification behaviors after this.
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.正在运行))
                .build();
        // The ongoing notification keeps the service in the foreground while it polls.
        startForeground(12, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Quitting the looper drops queued poll tasks. A later postDelayed onto it returns false
        // and does nothing.
        playerThread.quit();
        // stop() is refused before a sound is loaded (the player still idle).
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // The default return from Service is sticky, so the system may restart the service with a
        // null intent. handleIntent treats that as "resume polling".
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleIntent(Intent intent) {
        // A null intent happens on a sticky restart.
        if (intent == null) {
            // 没有携带音频参数，重新开始轮询
            mainHandler.generation++;
            mediaHandler.removeCallbacksAndMessages(null);
            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
            return;
        }
        String fileName = intent.getStringExtra("soundName");
        // The counter rises before queued tasks are removed. A task already blocked in its request
        // sees the new value afterwards and does not reschedule, leaving only this start's chain.
        mainHandler.generation++;
        mediaHandler.removeCallbacksAndMessages(null);

        // Example: soundName "check" schedules a poll in 30 s, while "neworder.mp3" plays now and
        // the next poll follows onCompletion.
        if (SOUND_FILE_CHECK.equals(fileName)) {
            // 定是定时轮询唤醒进入的
            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
            return;
        } else {
            playSound(fileName);
        }
    }

    protected void playSound(String fileName) {
        // A missing or empty name plays nothing but keeps the poll chain alive.
        if (TextUtils.isEmpty(fileName)) {
            //忽略这次
            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
            return;
        }
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to the idle state, which setDataSource requires before a
            // new file is loaded.
            mediaPlayer.reset();

            AssetFileDescriptor fileDescriptor;
            // A name with no matching asset throws IOException. The catch below then schedules a
            // poll, so the chain does not stop.
            fileDescriptor = this.getAssets().openFd(fileName);

            try {
                mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            } finally {
                // Closing right after setDataSource is allowed, since the player no longer needs
                // this descriptor.
                fileDescriptor.close();
            }
            // prepare is synchronous and runs on the calling thread, which is the main thread
            // here.
            mediaPlayer.prepare();
            mediaPlayer.start();

        } catch (IOException e) {
            e.printStackTrace();
            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
        }
    }

    @Override
    public void onCompletion(final MediaPlayer mp) {
        // 播放完毕，接下来开启定时轮询任务;
        mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
    }

    /**
     * Being static, the task holds the two handlers and not the service itself.
     */
    public static class CheckOrderTask implements Runnable {

        private MainHandler mainHandler;
        private Handler mediaHandler;

        public CheckOrderTask(MainHandler mainHandler, Handler mediaHandler) {
            this.mainHandler = mainHandler;
            this.mediaHandler = mediaHandler;
        }

        @Override
        public void run() {
            // Read before the blocking request, so it can be compared once the response arrives.
            int generation = mainHandler.generation;
            Log.e(TAG, "run: ");
            JSONObject object = new JSONObject();
            try {
                // The request body is {"status":"1","page":1}.
                object.put("status", "1");
                object.put("page", 1);//要获取第几页
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Call call = HttpRequestUtil.post("biz/waimai/order/getNewOrders", object.toString());
            try {
                Response response = call.execute();
                // Example: the task reads 3, then a new start makes it 4 during the request. The
                // response is closed and nothing is rescheduled, because the new start owns the
                // chain.
                if (generation != mainHandler.generation) {
                    // A newer start replaced this poll chain while the request was running.
                    response.close();
                    return;
                }
                if (response.isSuccessful()) {
                    //get data
                    String result = response.body().string();
                    Log.e(TAG, result);
                    BizResponse bizResponse = new Gson().fromJson(result, BizResponse.class);
                    if ("0".equals(bizResponse.error)) {
                        if (Utils.parseInt(bizResponse.data.neworders) > 0) {
                            //有未处理的新订单，回到主线程播放提示音
                            Message message = Message.obtain();
                            // The chain pauses here. The next poll comes from onCompletion after
                            // the sound, or from playSound's error path.
                            message.obj = SOUND_FILE_NEW_ORDER;
                            mainHandler.sendMessage(message);
                        } else {
                            mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
                        }
                    } else if ("101".equals(bizResponse.error)) {
                        //用户未登录或登陆信息已过期
                        //忽略这次
                        mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
                    }

                } else {
                    response.close();
                    mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mediaHandler.postDelayed(new CheckOrderTask(mainHandler, mediaHandler), TIME_DELAY);
            }
        }
    }

    /**
     * Delivers play requests to the main thread. The weak reference lets the service be collected
     * while messages are pending.
     */
    public static class MainHandler extends Handler {

        private WeakReference<MediaPlayerService> serviceWeakReference;

        /**
         * Raised on each start; a running poll task that sees a newer value stops its chain.
         */
        volatile int generation;

        public MainHandler(MediaPlayerService service) {
            this.serviceWeakReference = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String fileName = (String) msg.obj;
            MediaPlayerService service = serviceWeakReference.get();
            // If the service was already collected, the request is dropped and no poll is
            // scheduled.
            if (service != null) {
                service.playSound(fileName);
            }

        }
    }
}
