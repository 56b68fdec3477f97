// Stand-in for JPush's notification message: the title of a notification that arrived.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;

    @Override
    public String toString() {
        return "NotificationMessage{notificationTitle='" + notificationTitle + "'}";
    }
}
