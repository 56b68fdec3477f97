/*
 * Extends WebView with a thin horizontal progress bar added as a child view, and turns on
 * JavaScript, file access and DOM storage in its settings. WebView places children at absolute
 * positions that scroll with the page, so onScrollChanged moves the bar to the current scroll
 * offset to keep it at the top of the visible area. Only the two-argument constructor exists, so
 * the view must be built from XML or with an explicit AttributeSet.
 */
package com.dorronor.waimaibiz.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.dorronor.waimaibiz.R;

public class ProgressWebView extends WebView {
    public ProgressBar progressbar;
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressbar = new ProgressBar(context, null,
                android.R.attr.progressBarStyleHorizontal);
        // Full width, 8 pixels high, placed at x 2 and y 2 inside the page.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, 8, 2, 2));
        Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);
        progressbar.setProgressDrawable(drawable);
        addView(progressbar);
        WebSettings webSettings = getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
    }

    public void setProgressVisibility(int visiblility) {
        progressbar.setVisibility(visiblility);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl,
                                   int oldt) {
        // Replaces the bar's position with the new scroll offset (left l, top t), so once
        // scrolling starts the initial 2-pixel offset no longer applies.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressbar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
