// Stand-in for the map wrapper's location client (no location service here): the fixes come from the test or
// the start through pushLocation/pushLocationError and reach every started client on the main looper; a client
// started after a fix gets the latest one.
package com.leyish.mapwrapper.location;

import android.os.Handler;
import android.os.Looper;

import com.leyish.mapwrapper.model.WWLocationInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WWLocationClient {
    private static final List<WWLocationClient> STARTED = new CopyOnWriteArrayList<>();
    private static WWLocationInfo latest;
    private WWLocationChangeListener listener;

    public void setOnLocationChangeListener(WWLocationChangeListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!STARTED.contains(this)) {
            STARTED.add(this);
        }
        WWLocationInfo fix = latest;
        if (fix != null) {
            deliver(fix);
        }
    }

    public void stopLocation() {
        STARTED.remove(this);
    }

    private void deliver(WWLocationInfo fix) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (STARTED.contains(this) && listener != null) {
                listener.onLocationChange(fix);
            }
        });
    }

    /** Hook: the device is located at these coordinates. */
    public static void pushLocation(double latitude, double longitude) {
        push(new WWLocationInfo(latitude, longitude));
    }

    /** Hook: locating fails with this code and description. */
    public static void pushLocationError(int errorCode, String description) {
        push(new WWLocationInfo(new WWLocationInfo.LocationError(errorCode, description)));
    }

    private static void push(WWLocationInfo fix) {
        latest = fix;
        for (WWLocationClient client : STARTED) {
            client.deliver(fix);
        }
    }
}
