/*
 * Each hook passes its call on to the OpenFileChooserCallBack given at construction, except
 * progress, which this class applies itself to a ProgressWebView's bar. The host answers a file
 * chooser through the ValueCallback it receives: a single Uri on the older path, an array on
 * onShowFileChooser.
 */
package com.dorronor.waimaibiz.utils;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorronor.waimaibiz.widget.ProgressWebView;

/**
 * Hands a web page's file choosers and its title to the page's host, and drives the progress bar of
 * a ProgressWebView.
 */
public class MyWebChomeClient extends WebChromeClient {
    private final OpenFileChooserCallBack callBack;

    public MyWebChomeClient(OpenFileChooserCallBack callBack) {
        this.callBack = callBack;
    }

    /** Called by the WebView of Android 4.1 to 4.4 (not part of the public API). */
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        callBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // The host's result is returned as it stands. true means the host keeps filePathCallback
        // and must later call onReceiveValue on it; false tells the WebView the chooser was not
        // handled.
        return callBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        callBack.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (view instanceof ProgressWebView) {
            ProgressWebView webView = (ProgressWebView) view;
            webView.progressbar.setProgress(newProgress);
            // The bar shows while the page loads and hides at 100; for example, 45 shows it and
            // 100 hides it.
            webView.setProgressVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }

    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);

        void onReceivedTitle(WebView view, String title);
    }
}
