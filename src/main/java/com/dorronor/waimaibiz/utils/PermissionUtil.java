/*
 * Screens check one permission at a time and request a list at once. The answer comes back to the
 * activity's onRequestPermissionsResult under the given requestCode.
 */
package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Runtime permission checks and requests.
 */
public class PermissionUtil {

    public static boolean isOverMarshmallow() {
        // Runtime permission requests start at API 23 (M); below it, permissions are granted at
        // install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isPermissionValid(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, int requestCode, List<String> permissions) {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }
}
