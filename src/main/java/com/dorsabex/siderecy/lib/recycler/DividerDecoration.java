/*
 * Reserves one pixel below each RecyclerView child and paints a light grey bar into it, spanning
 * the list's width inside its left and right padding. getItemOffsets makes the gap and onDraw
 * fills it, so both read HEIGHT; changing only one leaves a bare gap or draws over the next row.
 */
package com.dorsabex.siderecy.lib.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖直列表的条目分割线，每个条目下方一条1px的线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private static final int HEIGHT = 1;
    private Paint mPaint;

    public DividerDecoration(Context context) {
        mPaint = new Paint();
        mPaint.setColor(0xffdddddd);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The bar starts below the child's bottom margin, exactly where the offset from
            // getItemOffsets sits.
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + HEIGHT, mPaint);
        }
    }
}
