/*
 * Runs a portrait, edge-to-edge cropping screen for one image. Callers start it with the intent
 * from buildIntent, and onCreate reads the Uri back under the same key. It loads the image into
 * the crop view with a square frame, then wires the done image to crop and the back image to
 * finish. The click subscription is the only state kept past onCreate, and onDestroy disposes it.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorronor.waimaibiz.R;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Shows the image at the passed Uri with a square crop frame. The result is returned by
 * CropResultCallback.
 */
public class CropActivity extends AppCompatActivity implements LoadCallback {

    private static final String INTENT_PARAM_FILE_PATH = "filePath";
    public static final String RESULT_PARAM_FILE_URI = "fileUri";
    public static final String TAG = "CropActivity";

    CropImageView cropImageView;
    ImageView ivBack;
    ImageView ivDone;

    private Disposable subscribe;

    /**
     * The Uri is stored as a Parcelable under filePath, and onCreate reads that same key, so
     * callers should build the intent here rather than by hand.
     */
    public static Intent buildIntent(Context context, Uri uri) {
        Intent intent = new Intent(context, CropActivity.class);
        intent.putExtra(INTENT_PARAM_FILE_PATH, uri);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView so the window flags are in place before
        // the layout is inflated.
        setStatusBar();

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or AppCompat throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

        final Uri uri = getIntent().getParcelableExtra(INTENT_PARAM_FILE_PATH);
        cropImageView.load(uri).execute(this);
        cropImageView.setCropMode(CropImageView.CropMode.SQUARE);

        // Example: taps at 0.0 s and 0.5 s start one crop and a tap at 1.2 s starts another, since
        // only the first click in each one-second window passes.
        subscribe = RxView.clicks(ivDone)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    cropImageView.crop(uri).execute(new CropResultCallback(this));
                });

        ivBack.setOnClickListener(view -> {
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the click stream so it no longer holds the lambda that references this
        // activity.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Throwable e) {
    }

    private void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // Lay the content out behind the status and navigation bars
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(Color.parseColor("#00000000"));
    }

    private File getOutFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_" + "crop";
        // createTempFile appends a unique number between prefix and suffix, so two calls in the
        // same second still get different files, and it throws IOException if the file cannot be
        // created.
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );
    }

    @LayoutRes
    protected int layoutRes() {
        return R.layout.activity_crop;
    }
}
