/*
 * The crop view's callback for CropActivity. On success it writes the bitmap to a file through
 * Utils.getFile and ends the activity with the file's absolute path as the result. Any exception
 * while saving shows a toast and ends the activity without setting RESULT_OK.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.dorronor.waimaibiz.utils.Utils;

import java.io.File;

/**
 * Saves the cropped bitmap to a file and returns its absolute path under "crop_photo_path" with
 * RESULT_OK.
 */
class CropResultCallback implements CropCallback {
    final CropActivity activity;

    CropResultCallback(final CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bitmap cropped) {
        try {
            File file = Utils.getFile(cropped);
            Uri uri = null;
            // Android N and later get a content URI from the app's FileProvider, and older
            // versions get a file URI. The URI is written to the log; the caller receives the
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(this.activity,
                        this.activity.getPackageName() + ".fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            Log.d(CropActivity.TAG, "onSuccess: 图片全路径 == " + file.getAbsolutePath() + " ----  uri  == " + uri);

            Intent intent = new Intent();
            intent.putExtra("crop_photo_path", file.getAbsolutePath());
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "图片裁剪失败", Toast.LENGTH_SHORT).show();
            this.activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
    }
}
