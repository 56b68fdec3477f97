package com.drake.engine.text.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws its range at a fixed text size, moved down by verticalOffset pixels.
 */
public class TextSizeSpan extends ReplacementSpan {

    private Paint mPaint;
    private int mTextSize;
    private int mVerticalOffset;

    public TextSizeSpan(int textSize, int verticalOffset) {
        mTextSize = textSize;
        mVerticalOffset = verticalOffset;
    }

    /**
     * 计算span的尺寸范围，返回span的宽度
     *
     * @param paint 文本画笔
     * @param start 字体样式应用的区域
     * @param text  文字
     * @param end   字体样式应用的区域
     * @param fm    FontMetricsInt
     * @return span的宽度
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Copies the caller's paint so it is not changed. draw reuses this copy, so getSize must
        // run first.
        mPaint = new Paint(paint);
        mPaint.setTextSize(mTextSize);
        //大小改变重绘文字范围
        if (mTextSize > paint.getTextSize()) {
            if (fm != null) {
                Paint.FontMetricsInt temfm = mPaint.getFontMetricsInt();
                fm.descent = temfm.descent;
                fm.ascent = temfm.ascent;
                fm.top = temfm.top;
                fm.bottom = temfm.bottom;
            }
        }
        // The width is measured at the new size and truncated to whole pixels.
        return (int) mPaint.measureText(text, start, end);
    }

    /**
     * 绘制span
     *
     * @param canvas 画布
     * @param text   文字
     * @param start  字体样式应用的区域
     * @param end    字体样式应用的区域
     * @param x      起始x座标
     * @param top    顶部
     * @param y      baseline，下线
     * @param bottom 底部
     * @param paint  文本画笔
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Canvas y grows downward, so a positive offset lowers the text below the baseline.
        canvas.drawText(text, start, end, x, y + mVerticalOffset, mPaint);
    }
}
