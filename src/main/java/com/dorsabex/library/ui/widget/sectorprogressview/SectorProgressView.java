/*
 * Draws a pie-style progress indicator: a translucent full circle with an opaque wedge on top.
 * setPercent clamps the value and asks for a redraw. onDraw fits the largest centred circle into
 * the padded area.
 */
package com.dorsabex.library.ui.widget.sectorprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扇形进度：一个圆，从12点方向顺时针填出 percent（0–100）对应的扇形。
 */
public class SectorProgressView extends View {

    private float mPercent = 0;
    private Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();

    public SectorProgressView(Context context) {
        this(context, null);
    }

    public SectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(0x66FFFFFF);
        mFgPaint.setColor(0xFF1E88E5);
    }

    /**
     * Values outside 0–100 are clamped.
     */
    public void setPercent(float percent) {
        mPercent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, a 200 by 100 content area gives a 100 px circle shifted 50 px to the right.
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        mOval.set(left, top, left + size, top + size);
        canvas.drawOval(mOval, mBgPaint);
        // The sweep is 360 * percent / 100 degrees, e.g. 25 gives 90.
        canvas.drawArc(mOval, -90, 360 * mPercent / 100, true, mFgPaint);
    }
}
