// Replacement for the old PickerView's wheel: shows the current item between its neighbours; a tap above or
// below the middle turns it by one and reports the newly selected index.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private int currentItem;
    private String label;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the item without reporting it. */
    public void setCurrentItem(int index) {
        int count = count();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    /** Turns the wheel to the item and reports it, as a user's turn does; also the hook tests use. */
    public void select(int index) {
        setCurrentItem(index);
        if (listener != null) {
            listener.onItemSelected(currentItem);
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The index step rows away from the current one, or -1 past a non-cyclic end. */
    private int indexAt(int step) {
        int count = count();
        int index = currentItem + step;
        if (cyclic && count > 0) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    /**
     * Unlike PickerView's WheelView, dragging and flinging do not turn this wheel; only a release
     * in the upper or lower half moves it one row, and a release past a non-cyclic end does
     * nothing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int next = indexAt(event.getY() < getHeight() / 2f ? -1 : 1);
            if (next >= 0) {
                select(next);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (paint.getTextSize() * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) VISIBLE_ROWS;
        for (int row = 0; row < VISIBLE_ROWS; row++) {
            int index = indexAt(row - VISIBLE_ROWS / 2);
            if (index < 0) {
                continue;
            }
            boolean current = index == currentItem;
            String text = String.valueOf(adapter.getItem(index)) + (current && label != null ? label : "");
            paint.setColor(current ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, rowHeight * row + rowHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }
}
