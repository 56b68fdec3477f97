// Replacement for TwinklingRefreshLayout: wraps its content; startRefresh/startLoadMore run the listener
// (posted to the main looper, as after a pull) and the finish calls end the state.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

public class TwinklingRefreshLayout extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View header;
    private View bottom;
    private RefreshListenerAdapter listener;

    public TwinklingRefreshLayout(Context context) {
        super(context);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeaderView(SinaRefreshView header) {
        this.header = place(this.header, header, Gravity.TOP);
    }

    public void setBottomView(LoadingView bottom) {
        this.bottom = place(this.bottom, bottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Loading more starts through startLoadMore(), which the end of the list (or a test) calls. */
    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    public void startRefresh() {
        show(header, true);
        handler.post(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            }
        });
    }

    /** Hook: loads the next page as reaching the end of the list would. */
    public void startLoadMore() {
        show(bottom, true);
        handler.post(() -> {
            if (listener != null) {
                listener.onLoadMore(this);
            }
        });
    }

    public void finishRefreshing() {
        show(header, false);
    }

    public void finishLoadmore() {
        show(bottom, false);
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
