// Replacement for MagicIndicator's line indicator: a line in the first colour under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the selected title's content; the only mode the app uses. */
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The library defaults to MODE_MATCH_EDGE; this stub ignores the mode, always drawing within
     * the title's padding.
     */
    private int mode = MODE_WRAP_CONTENT;
    private float lineHeight;
    private View title;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        requestLayout();
    }

    /**
     * Only the first colour is used; the library blends them across pages.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onTitleSelected(View title) {
        this.title = title;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) Math.ceil(lineHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title != null) {
            canvas.drawRect(title.getLeft() + title.getPaddingLeft(), 0,
                    title.getRight() - title.getPaddingRight(), lineHeight, paint);
        }
    }
}
