package com.dorronor.waimaibiz.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.widget.ImageView;

import com.biz.httputils.mode.Item;
import com.bumptech.glide.Glide;
import com.common.utils.NumberParse;
import com.common.utils.TimeFormatUtil;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.ElemeContactDialogueActivity;
import com.dorronor.waimaibiz.activity.MeituanContactDialogueActivity;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.dorronor.waimaibiz.model.ElemeMessageBean;
import com.dorronor.waimaibiz.model.MeituanMessageBean;
import com.dorronor.waimaibiz.model.MessageBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Small helpers the screens share: images, dates, numbers, checks and files.
 */
public class Utils {
    private static long lastClickTime;

    public static void setImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void LoadUrlImage(Context context, String url, ImageView imageView) {
        setImg(context, imageView, url);
    }

    public static void LoadRoundPicture(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    /** Opens the chat of the conversation's row: one customer (group id "0") or the group. */
    public static void goChatPage(Context context, MeituanMessageBean bean) {
        context.startActivity(MeituanContactDialogueActivity.getIntent(context, bean.getAppPoiCode(),
                bean.getOpenUserId(), bean.getGroupId(), bean.getOrderId()));
    }

    /** Opens the group chat of the conversation's row. */
    public static void goChatPage(Context context, ElemeMessageBean bean) {
        context.startActivity(ElemeContactDialogueActivity.getIntent(context, bean.getAppPoiCode(),
                bean.getGroupId(), bean.getReceiverIds(), bean.getUserId()));
    }

    /** Opens the WeChat conversation of the row (its group) on the group chat page, through the generic message endpoints. */
    public static void goChatPage(Context context, MessageBean bean) {
        context.startActivity(ElemeContactDialogueActivity.getIntent(context, "", bean.group_id, "", "")
                .putExtra(ElemeContactDialogueActivity.PARAMS_WECHAT, true));
    }

    public static void setLocalImg(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /** Unix seconds as text in the pattern; text that is no number gives "". */
    public static String convertDate(String seconds, String pattern) {
        return TimeFormatUtil.timestampFormat(seconds, pattern);
    }

    public static String convertDate(long seconds, String pattern) {
        return TimeFormatUtil.timestampFormat(seconds, pattern);
    }

    public static int parseInt(String value) {
        return NumberParse.parseInt(value);
    }

    public static double parseDouble(String value) {
        return NumberParse.parseDouble(value);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A mainland mobile number: 11 digits starting with 1 and 3 to 9. */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /** True for a second tap within 500 ms of the last one that counted. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Opens the login screen in a task of its own, the screens before it closed. */
    public static void goLogin(Context context) {
        Intent intent = new Intent(context, NewLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the chat with the customer of a delivery-platform order (its row's chat icon). The chat
     * pages are not in the build yet (the chat issue): until they come, nothing opens.
     */
    public static void goChatPage(Context context, Item item) {
    }

    /** The app's version name, as the manifest gives it. */
    public static String getVersion() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Converts a point of the Gaode (GCJ-02) map to the Baidu (BD-09) coordinates the web pages use. */
    public static LatLng gaode_bd_encrypt(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    public static class LatLng {
        public final double latitude;
        public final double longitude;

        LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    /** Gives the web views of url the cookie (for example the token). */
    public static void synCookies(Context context, String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    /** Saves the bitmap as a JPEG file in the cache folder. */
    public static File getFile(Bitmap bitmap) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        return writeTemp(bytes);
    }

    /**
     * The photo to upload, at most maxSizeMb megabytes: a larger one is saved again as a JPEG of lower
     * quality. A photo that can't be read is returned as it is.
     */
    public static File compressPhoto(File file, int maxSizeMb) {
        long limit = maxSizeMb * 1024L * 1024L;
        Bitmap bitmap = file.length() > limit ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null) {
            return file;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        do {
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
            quality -= 10;
        } while (bytes.size() > limit && quality > 0);
        try {
            return writeTemp(bytes);
        } catch (IOException e) {
            return file;
        }
    }

    private static File writeTemp(ByteArrayOutputStream bytes) throws IOException {
        File file = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", MyApplication.getContext().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file;
    }

    /** The Bluetooth printer stored by its address; null when there is none or no Bluetooth. */
    public static BluetoothDevice buildInstance(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }
}
