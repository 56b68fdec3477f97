// Replacement for SimpleMultiStateView: shows its content (10001) or, built on first use, a loading (10002) or
// failure view (any other state) with a retry button under the host app's id "button".
package me.xdj.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleMultiStateView extends FrameLayout {

    public interface OnInflateListener {
        void onInflate(int viewState, View view);
    }

    private static final int STATE_CONTENT = 10001;
    private static final int STATE_LOADING = 10002;
    private final SparseArray<View> stateViews = new SparseArray<>();
    private int viewState = STATE_CONTENT;
    private OnInflateListener onInflateListener;

    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInflateListener(OnInflateListener listener) {
        onInflateListener = listener;
    }

    public int getViewState() {
        return viewState;
    }

    public void setViewState(int state) {
        viewState = state;
        View shown = state == STATE_CONTENT ? null : stateView(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = stateViews.indexOfValue(child) >= 0 ? child == shown : shown == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private View stateView(int state) {
        View view = stateViews.get(state);
        if (view == null) {
            view = build(state);
            stateViews.put(state, view);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (onInflateListener != null) {
                onInflateListener.onInflate(state, view);
            }
        }
        return view;
    }

    /**
     * The library inflates each state's layout named in XML attributes; this stub builds fixed
     * text, with a retry button for every state but loading, so other states such as empty look
     * like failure.
     */
    private View build(int state) {
        LinearLayout view = new LinearLayout(getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        TextView text = new TextView(getContext());
        text.setText(state == STATE_LOADING ? "加载中..." : "加载失败");
        view.addView(text);
        if (state != STATE_LOADING) {
            Button retry = new Button(getContext());
            retry.setText("重新加载");
            retry.setId(getResources().getIdentifier("button", "id", getContext().getPackageName()));
            view.addView(retry);
        }
        return view;
    }
}
