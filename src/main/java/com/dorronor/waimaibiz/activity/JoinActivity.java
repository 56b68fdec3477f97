/*
 * Inflates the shared about-us layout and loads one fixed address into its web view when the
 * activity is created.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimaibiz.R;

/**
 * Shows the join page in a web view.
 */
public class JoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutusactivity);
        WebView webView=(WebView)findViewById(R.id.webview);
        webView.loadUrl("http://www.shopfront.example");
    }
}
