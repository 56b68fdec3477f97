package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimaibiz.R;

/**
 * finish() is called in onCreate right after the page load starts, so the screen closes as soon as
 * it opens.
 */
public class JoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutusactivity);
        WebView webView=(WebView)findViewById(R.id.webview);
        webView.loadUrl("http://www.shopfront.example");

        finish();
    }
}
