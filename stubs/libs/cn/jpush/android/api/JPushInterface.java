// Stand-in for JPush's client API (no push service here): the test or the start hands it the registration id and the pushes.
package cn.jpush.android.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    private static String registrationId = "";
    private static boolean stopped;

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    /** Hook: the push service registers this device under the given id and tells the app's receivers. */
    public static void deliverRegistrationId(Context context, String id) {
        registrationId = id;
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.REGISTRATION_ID", id);
        send(context, "cn.jpush.android.intent.REGISTRATION", extras);
    }

    /** Hook: a custom message with its extras JSON arrives (dropped while push is stopped). */
    public static void deliverMessage(Context context, String message, String extrasJson) {
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.MESSAGE", message);
        extras.putString("cn.jpush.android.EXTRA", extrasJson);
        push(context, "cn.jpush.android.intent.MESSAGE_RECEIVED", extras);
    }

    /** Hook: a notification arrives (dropped while push is stopped). */
    public static void deliverNotification(Context context, String title, String alert, String extrasJson) {
        push(context, "cn.jpush.android.intent.NOTIFICATION_RECEIVED", notification(title, alert, extrasJson));
    }

    /** Hook: the user taps a notification with this content. */
    public static void openNotification(Context context, String title, String alert, String extrasJson) {
        push(context, "cn.jpush.android.intent.NOTIFICATION_OPENED", notification(title, alert, extrasJson));
    }

    private static Bundle notification(String title, String alert, String extrasJson) {
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title == null ? "" : title);
        extras.putString("cn.jpush.android.ALERT", alert);
        extras.putString("cn.jpush.android.EXTRA", extrasJson);
        return extras;
    }

    private static void push(Context context, String action, Bundle extras) {
        if (!stopped) {
            send(context, action, extras);
        }
    }

    /** Delivers the broadcast, on the main looper, to each receiver the app's manifest declares for it. */
    private static void send(Context context, String action, Bundle extras) {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtras(extras);
        Context app = context.getApplicationContext();
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    ((BroadcastReceiver) Class.forName(info.activityInfo.name).newInstance()).onReceive(app, intent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }
}
