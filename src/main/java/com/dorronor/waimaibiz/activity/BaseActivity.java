package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimaibiz.MyApplication;

/** The base of the app's screens: keeps the screen on while MyApplication.keepScreenLongLight says so. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keepScreenLongLight();
    }

    /** Applies MyApplication.keepScreenLongLight to this screen's window. */
    public void keepScreenLongLight() {
        if (MyApplication.keepScreenLongLight) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
