/*
 * Keeps location updates running as a foreground service and sends each successful fix to the
 * server. onCreate puts the service in the foreground with a notification; on Android O and later
 * this first creates the "orderservice" channel. onStartCommand creates the location client once,
 * registers this service as its listener and starts updates. onLocationChange saves the fix and
 * calls requestUpdateAddress, which writes the coordinates to Api and posts lng, lat and dateline
 * to "biz/v1/tong/order/setLocation". onDestroy stops the updates.
 */
package com.dorronor.waimaibiz.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.leyish.mapwrapper.location.LocationClientProvider;
import com.leyish.mapwrapper.location.WWLocationChangeListener;
import com.leyish.mapwrapper.location.WWLocationClient;
import com.leyish.mapwrapper.model.WWLocationInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Foreground service that reports each location update to the server.
 */
public class ReportLocationService extends Service implements WWLocationChangeListener {

    public static final int MESSAGE_TYPE = 100010;
    public static final String TAG = "ReportLocationService";
    public static boolean isFirst = true;
    /**
     * Latitude and longitude of the last successful fix.
     */
    double lat, lng;
    private WWLocationClient locationClient = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The client is made and the listener set only once per instance; later start commands
        // just call startLocation again.
        if (locationClient == null) {
            locationClient = LocationClientProvider.getLocationClient();
            locationClient.setOnLocationChangeListener(this);
        }
        if (locationClient != null) {
            locationClient.startLocation();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is moved to the foreground in onCreate, before any location work starts; 291
        // is the id of its notification.
        startForeground(291, getNotification());
    }

    public Notification getNotification() {
        // Below Android O channels do not exist, so the empty id is ignored there.
        String channelId = "";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createChannel();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(getString(R.string.app_name));
        Intent resultIntent = new Intent(ReportLocationService.this, MainActivity.class);
        // Tapping the notification opens MainActivity; FLAG_CANCEL_CURRENT cancels any earlier
        // PendingIntent with the same request code 0 and creates a new one.
        PendingIntent resultIntent1 = PendingIntent.getActivity(
                this,
                0,
                resultIntent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        Notification notification = builder
                .setPriority(Notification.PRIORITY_HIGH)
                .setContentText(getString(R.string.工作中))
                .setContentTitle(getString(R.string.app_name))
                .setCategory(Notification.CATEGORY_SERVICE)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setWhen(System.currentTimeMillis())
                .setContentIntent(resultIntent1)
                .build();

        return notification;
    }

    /**
     * Creates the high-importance channel that the notification builder refers to by id, and
     * returns that id.
     */
    private synchronized String createChannel() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        String channelId = "orderservice";

        String channelName = "orderservice";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(
                channelId, channelName, importance);

        channel.enableLights(true);
        channel.setLightColor(Color.BLUE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        } else {
            // Without a NotificationManager the channel cannot be made, so the service stops
            // itself.
            stopSelf();
        }

        return channelId;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * Time of the last fix in seconds since the epoch. It is 0 until the first fix, and while it
     * is 0 the dateline field is left out.
     */
    long time = 0;


    private void requestUpdateAddress(double lat, double lng) {

        JSONObject requestBody = new JSONObject();
        // The shared Api coordinates are updated before the request is sent, so they hold the
        // newest fix even when the request fails.
        Api.lat = lat;
        Api.lng = lng;
        try {
            requestBody.put("lng", lng);
            requestBody.put("lat", lat);
            if (time!=0){
                requestBody.put("dateline", time);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String requestString = requestBody.toString();
        Log.e(TAG, "requestUpdateAddress : " + requestString);
        HttpRequestUtil.httpRequest("biz/v1/tong/order/setLocation", requestString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                Log.e(TAG, "requestUpdateAddress onSuccess : " + JSON.toJSONString(result));
            }

            @Override
            public void onFailure(int code, String desc) {
                Log.e(TAG, "requestUpdateAddress onFailure : " + desc);
                // On failure any progress dialog shown through ProgressDialogUtil is closed.
                ProgressDialogUtil.dismiss();
            }
        });

    }

    @Override
    public void onLocationChange(WWLocationInfo locationInfo) {
        Log.e(TAG, "onLocationChange: " + JSON.toJSONString(locationInfo));
        if (locationInfo.isLocationSuccess()) {
            lat = locationInfo.getLatitude();
            lng = locationInfo.getLongitude();
            // Milliseconds are turned into whole seconds by integer division; for example 12,345
            // ms becomes 12 s.
            time = System.currentTimeMillis() / 1000;
            requestUpdateAddress(lat,lng);
        } else {
            WWLocationInfo.LocationError errInfo = locationInfo.getErrorInfo();
            // A failed fix without error info is dropped without logging.
            if (errInfo == null) {
                return;
            }
            Log.e(TAG, "location Error, ErrCode:"
                    + errInfo.getErrorCode() + ", errInfo:"
                    + errInfo.getDescription());
        }
    }
}
