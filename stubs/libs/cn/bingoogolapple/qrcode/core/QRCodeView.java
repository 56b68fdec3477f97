// Stand-in for BGAQRCode's scanner view (no camera here): the code "seen" comes from the test or the start
// through deliver(), and reaches the delegate of the scanner whose camera runs while it spots.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public abstract class QRCodeView extends RelativeLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private static WeakReference<QRCodeView> running = new WeakReference<>(null);
    private Delegate delegate;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        running = new WeakReference<>(this);
    }

    public void stopCamera() {
        spotting = false;
        if (running.get() == this) {
            running.clear();
        }
    }

    public void startSpot() {
        spotting = true;
    }

    /** There is no camera picture to frame. */
    public void showScanRect() {
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Hook: the camera sees this code. One code per startSpot; false when no scanner is spotting. */
    public static boolean deliver(String code) {
        QRCodeView view = running.get();
        if (view == null || !view.spotting || view.delegate == null) {
            return false;
        }
        view.spotting = false;
        view.delegate.onScanQRCodeSuccess(code);
        return true;
    }
}
