/*
 * Wires the views and click handlers of IdentifyWebViewActivity using ButterKnife. bind looks up
 * each required view in the source, casts it into the target's fields, and sends left_iv and
 * title_back clicks to target.onClick through debouncing listeners. The returned InnerUnbinder
 * keeps the two clickable views so that unbind can clear their listeners and null the fields.
 * unbind may run only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.ProgressWebView;
import com.qingquwm.waimaibiz.R;

public class IdentifyWebViewActivity$$ViewBinder<T extends IdentifyWebViewActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each view that gets a listener can be stored on it as
        // soon as it is found.
        InnerUnbinder unbinder = createUnbinder(target);
        View view;
        target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
        target.webView = finder.castView(finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.web_view, "field 'webView'"), com.dorronor.waimaibiz.R.id.web_view, "field 'webView'");
        view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.left_iv, "field 'leftIv' and method 'onClick'");
        target.leftIv = finder.castView(view, com.dorronor.waimaibiz.R.id.left_iv, "field 'leftIv'");
        ((InnerUnbinder) unbinder).leftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // title_back is bound only for its click and has no field on the target, so unbind clears
        // only its listener.
        view = finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        ((InnerUnbinder) unbinder).titleBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends IdentifyWebViewActivity> implements Unbinder {
        private T target;

        View leftIvView;
        View titleBackView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so callers must unbind exactly
            // once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.titleName = null;
            target.webView = null;
            leftIvView.setOnClickListener(null);
            target.leftIv = null;
            titleBackView.setOnClickListener(null);
        }
    }
}
